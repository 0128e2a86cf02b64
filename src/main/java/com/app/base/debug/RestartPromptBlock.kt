package com.app.base.debug

import com.app.base.widget.dialog.ConfirmDialog

internal class RestartPromptBlock(
    val fragment: DebugFragment,
    val isChecked: Boolean
) : (ConfirmDialog) -> Unit {
    /**
     * Both callbacks receive this block, giving them fragment and isChecked.
     */
    override fun invoke(dialog: ConfirmDialog) {
        dialog.setTitle("提示")
        dialog.setMessage("切换环境需要重启，确定要重启吗？")
        dialog.onPositive(RestartConfirmCallback(this))
        dialog.onCancel(RestartCancelCallback(this))
    }
}
