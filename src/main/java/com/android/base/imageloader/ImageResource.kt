package com.android.base.imageloader

import androidx.annotation.DrawableRes

/**
 * An image from the app's drawable [resId].
 */
class ImageResource private constructor(@DrawableRes val resId: Int) {

    companion object {
        @JvmStatic
        fun fromResource(@DrawableRes resId: Int): ImageResource = ImageResource(resId)
    }
}
