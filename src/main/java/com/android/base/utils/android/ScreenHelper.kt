package com.android.base.utils.android

import android.content.res.Configuration
import com.android.base.utils.BaseUtils

object ScreenHelper {

    /**
     * The display density: 1.0 at 160 dpi, 1.5 at 240 dpi...
     */
    @JvmStatic
    fun getDensityScale(): Float = BaseUtils.getDisplayMetrics().density

    /**
     * Whether the screen is of the large or x-large size class.
     */
    @JvmStatic
    fun isLargeScreen(): Boolean {
        val size = BaseUtils.getAppContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
