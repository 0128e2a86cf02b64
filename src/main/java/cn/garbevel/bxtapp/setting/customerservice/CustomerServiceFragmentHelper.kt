package cn.garbevel.bxtapp.setting.customerservice

import androidx.fragment.app.Fragment
import cn.garbevel.bxtapp.main.R
import com.app.base.widget.AppNavigationBar

/**
 * Sets up the customer service page's navigation bar: its back icon pops the page.
 */
class CustomerServiceFragmentHelper(private val fragment: Fragment) {

    fun setUpNavigationBar() {
        fragment.requireView().findViewById<AppNavigationBar>(R.id.customerServiceNavBar).apply {
            statusMode(true)
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            setOnLeftClickListener { fragment.requireActivity().supportFragmentManager.popBackStack() }
        }
    }
}
