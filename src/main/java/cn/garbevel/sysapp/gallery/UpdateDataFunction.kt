package cn.garbevel.sysapp.gallery

import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.bilibili.boxing.model.entity.BaseMedia
import cn.garbevel.bxtapp.aichat.Preconditions

class UpdateDataFunction(private val adapter: ImagePagerAdapter) : Function1<List<*>, Unit> {

    /**
     * Rebuilds one fragment per entry of adapter.data. index follows item order, so each
     * fragment's index equals its position.
     */
    override fun invoke(fragments: List<*>) {
        val value = ArrayList<ImageDetailFragment>()
        var index = 0
        for (it in adapter.data) {
            val f: ImageDetailFragment
            // BaseMedia uses its absolute local path and an empty thumbnail. Any other item is
            // cast to MixMedia and throws if it is not one.
            if (it is BaseMedia){
                f = Preconditions.createImageDetailFragment(MediaUtils.getAbsolutePath(AppContext.instance, it.uri),"", index++)
                f.setAnimCloseListener(adapter.viewPager.getAnimCloseListener())
            } else {
                it as MixMedia
                f = Preconditions.createImageDetailFragment(it.uri.toString(),it.thumbUri.toString(), index++)
                f.setAnimCloseListener(adapter.viewPager.getAnimCloseListener())
            }
            value.add(f)
        }
        adapter.setNewData(value)
    }
}
