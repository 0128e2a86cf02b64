package cn.garbevel.sysapp.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of the gallery. data holds the media (MixMedia or BaseMedia) and fragments the pages built
 * from it by UpdateDataFunction.
 */
@Suppress("DEPRECATION")
class ImagePagerAdapter(
    fragmentManager: FragmentManager,
    val data: List<Any>,
    val viewPager: DragViewPager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<ImageDetailFragment>()

    fun setNewData(list: List<ImageDetailFragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
