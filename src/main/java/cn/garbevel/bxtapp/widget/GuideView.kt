/*
 * A guide step that shows one background image with a "next" button. The image can be a drawable
 * resource id or an image URL. Any other type leaves the image unchanged.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.main.R

import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.ImageResource
import com.android.base.utils.android.views.onClick

import kotlinx.android.synthetic.main.guide_view.view.*

class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.guide_view, this)
    }

    // Each call replaces the click handler and loads the image.
    fun setData(imgUrl: Any, onClickListener: View.OnClickListener) {
        // the listener receives this guide view, not the clicked button
        tvNext.onClick {
            onClickListener.onClick(this)
        }
        setImage(imgUrl)
    }

    fun setImage(imgUrl: Any) {
        // The type check decides the loader: Int goes through the resource path, String is loaded
        // as a URL.
        if (imgUrl is Int) {
            ImageLoader.getInstance().displayResource(ivTipsBg, ImageResource.fromResource(imgUrl))
        } else if (imgUrl is String) {
            ImageLoader.getInstance().display(ivTipsBg, imgUrl)
        }
    }
}
