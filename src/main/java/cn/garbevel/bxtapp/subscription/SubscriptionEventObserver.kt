package cn.garbevel.bxtapp.subscription

import androidx.lifecycle.Observer
import cn.garbevel.bxtapp.home.presentation.creator.Util
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.SubscriptionTopView
import com.android.base.data.Resource

/**
 * index 0: the page's resource registry, whose failures are shown; 1 (time updates) and 2 (user
 * updates): the top view re-reads the stored user's name and VIP state.
 */
class SubscriptionEventObserver<T>(
    private val index: Int,
    private val activity: SubscriptionActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (index) {
            0 -> Util.handleResource(t as Resource<*>)
            else -> activity.findViewById<SubscriptionTopView>(R.id.topView)?.updateUserInfo()
        }
    }
}
