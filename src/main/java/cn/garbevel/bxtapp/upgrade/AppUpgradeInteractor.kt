package cn.garbevel.bxtapp.upgrade

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.data.model.UpgradeData

/**
 * Shows the upgrade dialog over the current page; upgrading opens the new version's address.
 */
class AppUpgradeInteractor {

    fun showUpgrade(upgradeData: UpgradeData) {
        val activity = AppHelpers.currentActivity() as FragmentActivity
        lateinit var dialog: AppUpgradeDialog
        dialog = AppUpgradeDialog(forceUpdate = upgradeData.isForce, updateLog = upgradeData.desc) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upgradeData.url)))
            // A forced update keeps the dialog up.
            dialog.dismissIfAllowed()
        }
        dialog.show(activity.supportFragmentManager, "app_upgrade")
    }
}
