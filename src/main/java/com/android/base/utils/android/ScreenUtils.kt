package com.android.base.utils.android

import com.android.base.utils.BaseUtils

object ScreenUtils {

    /**
     * The user's font scale; 1.0 is the normal size.
     */
    @JvmStatic
    fun getFontScale(): Float = BaseUtils.getAppContext().resources.configuration.fontScale
}
