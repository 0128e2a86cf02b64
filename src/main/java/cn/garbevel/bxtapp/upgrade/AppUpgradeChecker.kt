package cn.garbevel.bxtapp.upgrade

import cn.garbevel.bxtapp.data.model.UpgradeData

/**
 * Passes an upgrade the config announces to the interactor the home page set.
 */
object AppUpgradeChecker {

    private var interactor: AppUpgradeInteractor? = null

    fun setInteractor(interactor: AppUpgradeInteractor) {
        this.interactor = interactor
    }

    fun handleUpgrade(upgradeData: UpgradeData) {
        interactor?.showUpgrade(upgradeData)
    }
}
