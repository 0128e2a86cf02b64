package cn.garbevel.sysapp.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.garbevel.bxtapp.main.R
import com.app.base.app.AppBaseActivity
import com.app.base.data.api.MixMedia

/**
 * Full-screen pager over a list of images, one ImageDetailFragment per image. Opened through
 * GalleryBuilder.
 */
class GalleryActivity : AppBaseActivity(), DragViewPager.AnimCloseListener {

    private var previewMode = false
    private var anim = false

    override fun getLayoutId(): Any? = R.layout.activity_gallery

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        previewMode = intent.getBooleanExtra(KEY_PREVIEW_MODE, false)
        anim = intent.getBooleanExtra(KEY_ANIM, false)
        val mediaList: List<Any> = intent.getParcelableArrayListExtra<MixMedia>(KEY_MEDIA_LIST) ?: arrayListOf<MixMedia>()
        val viewPager = findViewById<DragViewPager>(R.id.galleryViewPager)
        viewPager.setAnimCloseListener(this)
        val pagerAdapter = ImagePagerAdapter(supportFragmentManager, mediaList, viewPager)
        viewPager.adapter = pagerAdapter
        UpdateDataFunction(pagerAdapter).invoke(pagerAdapter.fragments)
        viewPager.currentItem = intent.getIntExtra(KEY_POSITION, 0)
    }

    /**
     * Preview mode is the large-image view: there a tap on an image does not close the gallery.
     */
    fun isSingleMode(): Boolean = previewMode

    override fun close() {
        finish()
        if (anim) overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onLongPress(index: Int) {
        // This gallery offers no long-press action; the press is only consumed.
    }

    class GalleryBuilder {
        private var mediaList = ArrayList<MixMedia>()
        private var position = 0
        private var previewMode = false
        private var anim = false

        fun setMediaList(list: ArrayList<MixMedia>) {
            mediaList = list
        }

        /**
         * Index into the media list of the image shown first.
         */
        fun setPosition(position: Int) {
            this.position = position
        }

        fun setPreviewMode(previewMode: Boolean) {
            this.previewMode = previewMode
        }

        /**
         * Fades the gallery in on start and out on close.
         */
        fun anim(anim: Boolean) {
            this.anim = anim
        }

        fun start(activity: Activity) {
            val intent = Intent(activity, GalleryActivity::class.java)
                .putParcelableArrayListExtra(KEY_MEDIA_LIST, mediaList)
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_PREVIEW_MODE, previewMode)
                .putExtra(KEY_ANIM, anim)
            activity.startActivity(intent)
            if (anim) activity.overridePendingTransition(android.R.anim.fade_in, 0)
        }
    }

    companion object {
        private const val KEY_MEDIA_LIST = "gallery_media_list"
        private const val KEY_POSITION = "gallery_position"
        private const val KEY_PREVIEW_MODE = "gallery_preview_mode"
        private const val KEY_ANIM = "gallery_anim"
    }
}
