/*
 * Hosts the WeChat login screen and wires its asynchronous steps. A tap on the login area runs
 * WechatAuthRunnable, but only once the agreement box is checked. WeChat's auth result then
 * reaches WechatAuthObserver, which calls vm.wechatLogin and finishes the activity. Resources
 * posted to this page's registry entry reach ResourceObserver. Both observers are registered in
 * setUpLayout and are bound to this activity's lifecycle.
 */
package cn.garbevel.bxtapp.login

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.bxtapp.contants.PageConfig
import cn.garbevel.bxtapp.data.MainViewModel
import cn.garbevel.bxtapp.main.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.onClick
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext
import com.app.base.app.AppPrefs
import com.app.base.livedata.base.PageLiveDataRegistry
import com.app.base.widget.dialog.MessageDialog
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app_main/login")
class WechatLoginActivity : Hilt_WechatLoginActivity() {

    /**
     * This is internal so that WechatAuthObserver can call wechatLogin through it; the view model
     * is scoped to this activity.
     */
    internal val vm by viewModels<MainViewModel>()

    @Inject
    lateinit var appPrefs: AppPrefs

    override fun getLayoutId() = R.layout.activity_wechat_login

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        SystemBarCompat.setTransparentStatusBar(this)
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun setUpLayout(bundle: Bundle?) {
        super.setUpLayout(bundle)
        this.findViewById<ConstraintLayout>(R.id.cl_login).onClick {
            // Login starts only after the user agreement and privacy policy are accepted
            if (!this.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked) {
                MessageDialog.show("请先同意用户协议和隐私政策")
            } else {
                // A click handler already runs on the main thread, and runOnUiThread then runs the
                // runnable at once.
                runOnUiThread(WechatAuthRunnable(this))
            }
        }
        this.findViewById<TextView>(R.id.accountWxTvDes1)
            .onClick {
                // Opens the user agreement in the in-app browser route, passing the address under
                // url_key.
                AppContext.appRouter().build("/app_browser/browser")
                    .withString(
                        "url_key",
                        "https://www.app-site.example/legal/user_protocol"
                    )
                    .navigation()
            }
        // Opens the privacy policy the same way, through the browser route with url_key.
        this.findViewById<TextView>(R.id.accountWxTvDes2).onClick { _: View ->
            AppContext.appRouter().build("/app_browser/browser")
                .withString(
                    "url_key",
                    "https://www.app-site.example/legal/private_rule_android"
                )
                .navigation()
        }

        // The observer is tied to this activity's lifecycle, so a result that arrives while the
        // activity is stopped is delivered when it starts again.
        WeChatManager.getInstance().authResult().observe(this, WechatAuthObserver(this))
        // The key must match pageName and the pageName passed to wechatLogin.
        // ResourceObserver dismisses the loading dialog for anything posted here.
        PageLiveDataRegistry.liveData(PageConfig.PAGE_LOGIN).observe(
            this,
            ResourceObserver(this)
        )
    }

    override val pageName: String get() = PageConfig.PAGE_LOGIN
    override fun isSwipeBackEnabled() = false

    companion object {
        const val DEFAULT_CODE = 0
    }
}
