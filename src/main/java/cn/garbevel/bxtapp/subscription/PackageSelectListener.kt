package cn.garbevel.bxtapp.subscription

import cn.garbevel.bxtapp.data.model.PackageInfo

/**
 * Remembers the package the user picked: it is what a purchase orders and what the retain dialog
 * offers.
 */
class PackageSelectListener(private val activity: SubscriptionActivity) :
    VipPackageBinder.OnPackageSelectedListener {
    override fun onPackageSelected(packageInfo: PackageInfo) {
        activity.selectedPackage = packageInfo
    }
}
