/*
 * When the reported soft-input height is below 200, including 0 for a closed keyboard, hides the
 * bottom bar and shows it again 100 ms later in the activity's lifecycle scope.
 */
package cn.garbevel.bxtapp.home

import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoftInputListener(private val activity: HomeActivity) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        activity.lifecycleScope.launch {
            val bottomNav = activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)
            // Heights of 200 or more, as with an open keyboard, leave the bar as it is.
            if (height < 200) {
                bottomNav.gone()
                delay(100)
                bottomNav.visible()
            }
        }
    }

}
