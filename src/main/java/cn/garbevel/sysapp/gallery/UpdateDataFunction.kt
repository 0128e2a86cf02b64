/*
 * Rebuilds the pager's pages from the adapter's data and hands them back through setNewData. Each
 * item becomes an ImageDetailFragment whose index is its list position, wired to the view pager's
 * close listener.
 */
package cn.garbevel.sysapp.gallery

import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.bilibili.boxing.model.entity.BaseMedia
import cn.garbevel.bxtapp.aichat.AppHelpers

class UpdateDataFunction(private val adapter: ImagePagerAdapter) : Function1<List<*>, Unit> {

    /**
     * The fragments argument is ignored, and the pages are rebuilt entirely from adapter.data.
     */
    override fun invoke(fragments: List<*>) {
        val pages = ArrayList<ImageDetailFragment>()
        var index = 0
        for (media in adapter.data) {
            val fragment: ImageDetailFragment
            if (media is BaseMedia){
                // BaseMedia items use their absolute file path and an empty thumbnail URL.
                fragment = AppHelpers.createImageDetailFragment(MediaUtils.getAbsolutePath(AppContext.instance, media.uri),"", index++)
                fragment.setAnimCloseListener(adapter.viewPager.getAnimCloseListener())
            } else {
                // Any item that is neither BaseMedia nor MixMedia makes this cast throw
                // ClassCastException.
                media as MixMedia
                fragment = AppHelpers.createImageDetailFragment(media.uri.toString(),media.thumbUri.toString(), index++)
                fragment.setAnimCloseListener(adapter.viewPager.getAnimCloseListener())
            }
            pages.add(fragment)
        }
        adapter.setNewData(pages)
    }
}
