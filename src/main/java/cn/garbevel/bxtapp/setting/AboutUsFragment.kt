/*
 * Shows the About Us page. Its navigation bar's left button goes through AboutUsBackClickListener,
 * and a version label is filled from Util.getAppVersionName() after a Chinese prefix. A back press
 * pops the activity's fragment back stack and returns true, which marks the press as handled here.
 */
package cn.garbevel.bxtapp.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.garbevel.bxtapp.main.R
import cn.garbevel.library.net.utils.Util
import com.android.base.app.fragment.BaseFragment
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutUsFragment : BaseFragment() {
    override val layoutParam: Any? get() = R.layout.fragment_about_us

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.aboutUsNav).apply {
            statusMode(true)
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            setOnLeftClickListener(AboutUsBackClickListener(this@AboutUsFragment))
        }

        requireView().findViewById<TextView>(R.id.tvVersion).text =
            "最新版本: ${Util.getAppVersionName()}"
    }

    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }
}
