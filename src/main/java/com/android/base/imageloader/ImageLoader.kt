package com.android.base.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads images into views with Glide; a load is tied to the view's page and cancelled with it.
 */
class ImageLoader private constructor() {

    fun display(imageView: ImageView, url: String?) {
        if (pageDestroyed(imageView)) return
        Glide.with(imageView).load(url).into(imageView)
    }

    fun displayResource(imageView: ImageView, resource: ImageResource) {
        if (pageDestroyed(imageView)) return
        Glide.with(imageView).load(resource.resId).into(imageView)
    }

    /** A view whose activity is destroyed gets no load: Glide refuses one. */
    private fun pageDestroyed(imageView: ImageView): Boolean {
        var context = imageView.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return (context as? Activity)?.isDestroyed == true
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
