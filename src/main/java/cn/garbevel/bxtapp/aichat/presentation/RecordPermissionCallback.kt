package cn.garbevel.bxtapp.aichat.presentation

import androidx.fragment.app.FragmentActivity
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.common.permission.PermissionRequester

/** 录音权限回调 */
internal class RecordPermissionCallback(
    private val activity: FragmentActivity,
    private val fragment: AIChatFragment
) : PermissionRequester.Callback {
    override fun onResult(granted: Boolean) {
        // Granted opens the voice dialog. Denied shows the denied dialog with
        // PermissionDialogConfig.
        if (granted) {
            fragment.showVoiceDialog()
        } else {
            AppHelpers.showPermissionDeniedDialog(activity, PermissionDialogConfig)
        }
    }
}
