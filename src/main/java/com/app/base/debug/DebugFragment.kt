/*
 * Debug screen with two switches, whose starting states are read from stable storage under two
 * debug_config keys. Each switch gets a SwitchCheckListener tagged with an index: 0 for the login
 * switch and 1 for the environment switch, so one listener class can tell them apart. Half a
 * second after the view is ready, a request for storage write permission is launched in the
 * fragment's lifecycle scope.
 */
package com.app.base.debug

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.garbevel.common.permission.PermissionRequester
import com.android.base.app.fragment.BaseFragment
import com.app.base.AppContext
import com.app.base.R
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebugFragment : BaseFragment() {
    companion object {
        const val defaultIndex = 0
    }

    override val layoutParam: Any? get() {
        return R.layout.base_fragment_debug
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        val normalLogin = AppContext.storageManager().stableStorage()
            .getBoolean("debug_config_normal_login", false)
        // The stored state is applied before the listener is attached, so restoring it does not
        // fire a change.
        requireView().findViewById<SwitchButton>(R.id.debugLoginModelBtn)
            .setCheckedImmediatelyNoEvent(normalLogin)
        requireView().findViewById<SwitchButton>(R.id.debugLoginModelBtn)
            .setOnCheckedChangeListener(SwitchCheckListener(defaultIndex, this))


        val environmentState = AppContext.storageManager().stableStorage()
            .getBoolean("debug_config_environment_key", false)
        requireView().findViewById<SwitchButton>(R.id.debugSwtichModelBtn)
            .setCheckedImmediatelyNoEvent(environmentState)
        requireView().findViewById<SwitchButton>(R.id.debugSwtichModelBtn)
            .setOnCheckedChangeListener(SwitchCheckListener(1, this))

        // Ask for storage access shortly after the screen is shown
        lifecycleScope.launch {
            // The fragment's lifecycleScope is cancelled when the fragment is destroyed, so the
            // request never starts if the fragment goes away during this delay.
            delay(500)
            PermissionRequester.request(
                requireActivity(),
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                StoragePermissionCallback(this@DebugFragment)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
