/*
 * Fills a confirm dialog explaining that voice input needs recording permission. Its positive
 * button opens the system settings screen.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.content.Intent
import android.provider.Settings
import com.app.base.widget.dialog.ConfirmDialog

object PermissionDialogConfig : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.apply {
            setTitle("无法使用语音")
            setMessage("请在手机的\"设置\"中，搜索找到“示例应用”，并允许录音。")
            positiveText("去开启")
            onPositive {
                dialog.context.apply {
                    // Opens the general settings screen, not this app's own details page.
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
        }
    }
}
