/*
 * On click, pops the host activity's fragment back stack, which leaves the settings fragment.
 */
package cn.garbevel.bxtapp.setting

import android.view.View

class SettingsBackClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }

}
