package com.app.base.debug

import com.app.base.R
import com.app.base.widget.dialog.ConfirmDialog
import com.kyleduo.switchbutton.SwitchButton

/**
 * No restart, so the environment switch goes back to where it was (without firing again).
 */
internal class RestartCancelCallback(private val block: RestartPromptBlock) : (ConfirmDialog) -> Unit {

    override fun invoke(dialog: ConfirmDialog) {
        block.fragment.requireView().findViewById<SwitchButton>(R.id.debugSwtichModelBtn)
            .setCheckedImmediatelyNoEvent(!block.isChecked)
    }
}
