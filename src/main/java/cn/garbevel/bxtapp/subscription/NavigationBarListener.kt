package cn.garbevel.bxtapp.subscription

import android.view.View
import com.app.base.widget.AppNavigationBar

/**
 * The bar's left icon leaves the page the same way the back key does.
 */
class NavigationBarListener(private val activity: SubscriptionActivity) :
    AppNavigationBar.NavigationBarListener {
    override fun onClick(view: View?) {
        activity.handleBackPress()
    }
}
