/*
 * Turns a WeChat authorization result into an app login. It acts only on a successful result that
 * carries a code: it shows a loading dialog, then sends the code through the activity's view model
 * under the login page name. When the login response arrives, it merges the returned user with the
 * stored one, saves it, posts it on the user-update channel and closes the activity. Other results
 * are ignored.
 */
package cn.garbevel.bxtapp.login

import androidx.lifecycle.Observer
import cn.garbevel.bxtapp.bus.LiveBusHolder
import cn.garbevel.bxtapp.contants.PageConfig
import com.android.sdk.social.common.SocialResult
import com.app.base.AppContext
import com.app.base.data.models.User

class WechatAuthObserver<T>(private val activity: WechatLoginActivity) : Observer<T> {
    override fun onChanged(t: T) {

        (t as SocialResult<String>?)?.let {
            if (it.isSuccess() && it.hasResult()) {
                activity.showLoading(
                    "登录中...", true, false
                )
                activity.vm.wechatLogin(
                    pageName = PageConfig.PAGE_LOGIN, wxCode = it.result
                ) { loginResponseData ->
                    activity.hideLoading()
                    val user = AppContext.appDataSource().user()
                    loginResponseData.user?.apply {
                        // The returned user is saved in place of the stored one, so the stored sk
                        // is copied onto it and the response token is set before saving.
                        this.sk = user.sk
                        this.token = loginResponseData.token
                        AppContext.appDataSource().saveUser(this)
                        LiveBusHolder.INSTANCE.channel<User>("receive_user_info_update")
                            .postValue(this)
                    }
                    // This runs even when the response has no user, so the screen closes without
                    // saving anything.
                    activity.finish()
                }
            }
        }

    }
}
