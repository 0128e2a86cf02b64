/*
 * On any click, starts log-off by calling doLogOff on the fragment exposed by the given
 * SettingsSetupListener.
 */
package cn.garbevel.bxtapp.setting

import android.view.View

class SettingsActionClickListener(private val setupListener: SettingsSetupListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        setupListener.fragment.doLogOff()
    }
}
