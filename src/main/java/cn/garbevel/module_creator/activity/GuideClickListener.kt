/*
 * Advances the guide on each click. nextIndex yields the position currently shown, and the
 * listener then either shows the following item or opens the main screen and finishes the
 * activity.
 */
package cn.garbevel.module_creator.activity

import android.view.View
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.GuideView
import com.app.base.AppContext

class GuideClickListener(private val items: MutableList<Any>,
   private val activity: GuideActivity,
   private val nextIndex: () -> Int): View.OnClickListener{

    override fun onClick(v: View?) {
        val index = nextIndex()
        // With three items, the third click gets 2, and 2 + 1 >= 3, so the guide ends.
        if(index + 1 >= items.size){
            activity.mMainNavigator.openMain()
            AppContext.appDataSource().user()
            activity.finish()
            return
        }
        activity.findViewById<GuideView>(R.id.guideView).setImage(items[index + 1])
    }
}
