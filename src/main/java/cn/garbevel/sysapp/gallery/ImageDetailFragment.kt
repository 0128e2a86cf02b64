/*
 * Shows one zoomable gallery image, loading a thumbnail first and then the full image. URL,
 * thumbnail URL and index come from delegated properties. Single tap and long press are forwarded
 * to the pager's close listener unless the host GalleryActivity is in single mode.
 */
package cn.garbevel.sysapp.gallery

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.PersistedValueDelegate
import com.android.base.app.fragment.tools.DefaultArgumentDelegate
import com.app.base.R
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ImageDetailFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener {
    private var imageLoaded = false
    private var animCloseListener: DragViewPager.AnimCloseListener? = null
    private var singleMode = false//是否是查看大图模式

    override val layoutParam: Any? get() = R.layout.image_detail_fragment

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewReady(view, savedInstanceState)
        // Any other host leaves singleMode false, so taps and long presses are always forwarded.
        if (activity is GalleryActivity) singleMode = (activity as GalleryActivity).isSingleMode()
        val galleryImage: SubsamplingScaleImageView = requireView().findViewById(R.id.galleryImage)
        // Allows zooming up to 15 times.
        galleryImage.setMaxScale(2f * 7.5f)
        galleryImage.setZoomEnabled(true)
        galleryImage.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
        galleryImage.setOnClickListener(this)
        galleryImage.setOnLongClickListener(this)
        // The flag stops repeat loads into the same view, and onDestroyView clears it so a
        // recreated view loads again.
        if (!imageLoaded) {
            imageLoaded = true
            val target = ImageLoadTarget(this)
            val fragmentActivity: FragmentActivity? = activity
            if (fragmentActivity != null) {
                // The thumbnail request shows the thumb URL until the full image from mImageUrl
                // replaces it in ImageLoadTarget.
                Glide.with(fragmentActivity).load(mImageUrl)
                    .thumbnail(Glide.with(requireActivity()).load(mImageThumbUrl)).into(target)
            }
        }
    }

    fun setAnimCloseListener(animClose: DragViewPager.AnimCloseListener?) {
        animCloseListener = animClose
    }

    private var listener: ImageDetailListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host activity implements ImageDetailListener, and is
        // cleared again in onDetach.
        if (activity is ImageDetailListener) listener = activity as ImageDetailListener

    }

    override fun onClick(v: View?) {
        if (!singleMode) animCloseListener?.close()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(">>>>onConfigurationChanged.orientation=${newConfig.orientation}")
        // Resets zoom and centre 50 ms later. lifecycleScope cancels the job if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            delay(50)
            requireView().findViewById<SubsamplingScaleImageView>(R.id.galleryImage).resetScaleAndCenter()
        }
    }

    /**
     * Both URLs are read and written through PersistedValueDelegate under the keys "url" and
     * "url_thumb".
     */
    private var mImageUrl: String? by PersistedValueDelegate("url")
    private var mImageThumbUrl: String? by PersistedValueDelegate("url_thumb")
    private var mCurrentIndex: Int by DefaultArgumentDelegate("index", null)

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the image load again when a new view is created.
        imageLoaded = false
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onLongClick(v: View?): Boolean {
        // Returns false when nothing handles the press, so the view does not consume the long
        // click.
        if (!singleMode && animCloseListener != null) {
            animCloseListener?.run {
                onLongPress(mCurrentIndex)
            }
            return true
        }
        return false
    }

    /**
     * Callbacks a host activity may implement to receive gallery events.
     */
    interface ImageDetailListener {
        fun onDismiss()
        fun onPageChanged()
        fun onLoadFailed()
    }

    override fun onResume() {
        super.onResume()
    }
}
