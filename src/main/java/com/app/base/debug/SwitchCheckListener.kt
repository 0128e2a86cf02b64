package com.app.base.debug

import android.widget.CompoundButton
import com.app.base.AppContext
import com.app.base.widget.dialog.ConfirmDialog

/**
 * Index 0: the login-mode switch, stored at once. Index 1: the environment switch, which needs a
 * restart and so asks first (RestartPromptBlock).
 */
internal class SwitchCheckListener(
    private val index: Int,
    private val fragment: DebugFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (index == 0) {
            AppContext.storageManager().stableStorage().putBoolean("debug_config_normal_login", isChecked)
        } else {
            val dialog = ConfirmDialog(fragment.requireContext())
            RestartPromptBlock(fragment, isChecked).invoke(dialog)
            dialog.show()
        }
    }
}
