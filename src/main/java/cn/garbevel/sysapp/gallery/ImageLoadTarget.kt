package cn.garbevel.sysapp.gallery

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.app.base.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Hands each image Glide loads (the thumbnail first, then the full image) to the fragment's
 * zoomable view.
 */
class ImageLoadTarget(private val fragment: ImageDetailFragment) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val galleryImage = fragment.view?.findViewById<SubsamplingScaleImageView>(R.id.galleryImage) ?: return
        val bitmap = (resource as? BitmapDrawable)?.bitmap ?: resource.toBitmap()
        // Glide owns the bitmap, so the view must not recycle it.
        galleryImage.setImage(ImageSource.cachedBitmap(bitmap))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.view?.findViewById<SubsamplingScaleImageView>(R.id.galleryImage)?.recycle()
    }
}
