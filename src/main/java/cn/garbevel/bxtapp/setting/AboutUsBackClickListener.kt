/*
 * Pops the top fragment back-stack entry of AboutUsFragment's activity when the view is clicked.
 */
package cn.garbevel.bxtapp.setting

import android.view.View

class AboutUsBackClickListener(private val fragment: AboutUsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
