/*
 * Forwards each bottom-bar selection to the activity's tab manager by menu item id, and returns
 * true so the item is shown as selected.
 */
package cn.garbevel.bxtapp.home

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

class BottomNavListener(private val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.mMainTabManager.selectTabById(item.itemId)
        return true
    }
}
