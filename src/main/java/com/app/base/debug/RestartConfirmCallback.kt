package com.app.base.debug

import android.content.Intent
import android.os.Process
import com.app.base.AppContext
import com.app.base.data.ENV_TAG_PRO
import com.app.base.data.ENV_TAG_TEST
import com.app.base.widget.dialog.ConfirmDialog

/**
 * Stores the switch, moves every category to the test (checked) or production environment and
 * restarts the app: the launcher is started in a new task and this process ends.
 */
internal class RestartConfirmCallback(private val block: RestartPromptBlock) : (ConfirmDialog) -> Unit {

    override fun invoke(dialog: ConfirmDialog) {
        AppContext.storageManager().stableStorage()
            .putBoolean("debug_config_environment_key", block.isChecked)
        EnvironmentRegistry.switchTo(if (block.isChecked) ENV_TAG_TEST else ENV_TAG_PRO)
        val context = block.fragment.requireContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
