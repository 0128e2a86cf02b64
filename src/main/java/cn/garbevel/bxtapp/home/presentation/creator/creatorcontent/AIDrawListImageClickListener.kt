/*
 * Opens a drawing group's images in the gallery when one image in an AIDrawListAdapter row is
 * tapped, turning each ImageData into a MixMedia in order and starting at the tapped one.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.toMixMedia
import cn.garbevel.sysapp.gallery.GalleryActivity

import com.app.base.data.api.MixMedia

class AIDrawListImageClickListener(private val fragment: AIDrawListFragment) : AIDrawListAdapter.ImageClickListener {
    override fun onImageClick(imageData: AIDrawImageData, imagePosition: Int) {
        // All of the group's images go to the gallery in preview mode, and imagePosition indexes
        // into res_rel.
        val mixMediaList = ArrayList<MixMedia>()
        imageData.res_rel.forEach { mixMediaList.add(it.toMixMedia()) }
        // requireActivity throws if the fragment is detached when the tap arrives.
        GalleryActivity.GalleryBuilder().apply {
            setMediaList(mixMediaList)
            setPosition(imagePosition)
            setPreviewMode(true)
        }.start(fragment.requireActivity())
    }
}
