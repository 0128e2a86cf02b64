/*
 * Opens GalleryActivity on every item in the fragment's adapter, converted to MixMedia and
 * starting at the tapped position.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.app.Activity
import cn.garbevel.bxtapp.home.presentation.creator.data.ImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.toMixMedia
import cn.garbevel.sysapp.gallery.GalleryActivity
import com.app.base.data.api.MixMedia

class GalleryOpener(private val fragment: AIDrawDetailFragment) : AIDrawDetailFragment.Callbacks.ImageClickListener {
    override fun onImageClick(position: Int, imageData: ImageData) {
        val dataList = fragment.imageAdapter.getItems()

        val list = ArrayList<MixMedia>()
        dataList.forEach { list.add(it.toMixMedia()) }
        GalleryActivity.GalleryBuilder().apply {
            setMediaList(list)
            setPosition(position)
            // The fragment's context must be an Activity, so the fragment has to be attached when
            // this runs.
            anim(true)
        }.start(fragment.context as Activity)
    }
}
