package com.android.base.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads images into views with Glide; a load is tied to the view's page and cancelled with it.
 */
class ImageLoader private constructor() {

    fun display(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun displayResource(imageView: ImageView, resource: ImageResource) {
        Glide.with(imageView).load(resource.resId).into(imageView)
    }

    /**
     * Fetches [source] into Glide's caches so a later display is quick.
     */
    fun preload(context: Context, source: Source) {
        Glide.with(context.applicationContext).load(source.url).preload()
    }

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = instance
    }
}
