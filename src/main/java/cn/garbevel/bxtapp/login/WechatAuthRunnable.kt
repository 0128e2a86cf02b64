/*
 * Starts WeChat authorization once the network check passes. If the WeChat client is installed, it
 * sends an auth request, and the login screen receives the outcome later by observing authResult.
 * If WeChat is not installed, it asks the user to install it. A failed network check does nothing
 * further here.
 */
package cn.garbevel.bxtapp.login

import com.android.base.app.activity.BaseActivity
import com.android.base.utils.common.Otherwise
import com.android.base.utils.common.WithData
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext

class WechatAuthRunnable(private val activity: BaseActivity) : Runnable {
    override fun run() {
        if (AppContext.instance.checkNetwork(true)) {
            // Authorization is requested only when the WeChat client is installed
            val result = if (WeChatManager.getInstance().isWeChatInstalled()) {
                WeChatManager.getInstance().sendAuthRequest("sys_wechat_auth_token")
                WithData(Unit)
            } else {
                Otherwise
            }
            when (result) {
                is Otherwise -> {
                    activity.showMessage("请安装微信")
                }
                is WithData<*> -> result.data
            }

        }
    }
}
