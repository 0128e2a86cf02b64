package cn.garbevel.library.net.utils

import com.blankj.utilcode.util.Utils

object Util {

    /**
     * The versionName of the running app's package, or "" when it has none.
     */
    @JvmStatic
    fun getAppVersionName(): String {
        val app = Utils.getApp()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
