/*
 * Runs the subscription page: a vertical list whose multi-type adapter maps feature, package and
 * comment data classes to injected binders, plus a buy button and a custom back handler. Buying
 * needs a logged-in user (mid above zero) and a selected package; doPay asks the view model for
 * WeChat pay parameters, starts WeChat pay and observes the result with the trade number. Going
 * back either offers a retain dialog to non-VIP users who picked a package or, on first start,
 * opens the main screen and finishes a second later.
 */
package cn.garbevel.bxtapp.subscription

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.contants.PageConfig
import cn.garbevel.bxtapp.data.model.CommentListData
import cn.garbevel.bxtapp.data.model.FeatureListData
import cn.garbevel.bxtapp.data.model.PackageInfo
import cn.garbevel.bxtapp.data.model.PackageListData
import cn.garbevel.bxtapp.data.MainViewModel
import cn.garbevel.bxtapp.data.showRetainDialog
import cn.garbevel.bxtapp.bus.LiveBusHolder
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.widget.RetainDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.adapter.multitype.BaseMultiTypeAdapter
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.onClick
import com.android.sdk.social.wechat.PayInfo
import com.android.sdk.social.wechat.WeChatManager
import com.android.base.utils.common.Otherwise
import com.android.base.utils.common.WithData
import com.app.base.AppContext
import com.app.base.livedata.base.PageLiveDataRegistry
import com.app.base.widget.AppNavigationBar

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject


@Route(path = "/app_main/subscribe")
@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {
    @Inject
    lateinit var vipFeatureBinder: VipFeatureItemAdapter

    @Inject
    lateinit var vipPackageBinder: VipPackageBinder

    @Inject
    lateinit var commentBinder: VipCommentBinder

    @Inject
    lateinit var mMainNavigator: MainNavigator

    /**
     * Filled from the route extra "subscribe_first_start"; when true the nav bar shows a close
     * icon and back opens the main screen instead of offering the retain dialog.
     */
    @Autowired(name = "subscribe_first_start")
    @JvmField
    var subscribeFirstStart: Boolean = false

    internal val viewModel: MainViewModel by viewModels()
    /**
     * Lazy, so it is first built in setUpLayout when the three data classes are registered.
     */
    internal val mAdapter: BaseMultiTypeAdapter by lazy { BaseMultiTypeAdapter(this) }

    /**
     * Read by doPay and the retain dialog; while null, buying does nothing and back never shows
     * the dialog.
     */
    internal var selectedPackage: PackageInfo? = null
    /**
     * Kept so a second back press can tell whether the dialog is still showing and dismiss it
     * before finishing.
     */
    private var retainDialog: RetainDialog? = null

    override val pageName: String get() = PageConfig.PAGE_SUBSCRIPTION
    override fun getLayoutId() = R.layout.activity_subscription

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)

        SystemBarCompat.setTransparentStatusBar(this)
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this)

        findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            setLightStyle(true)
            if (subscribeFirstStart) {
                setLeftIcon(R.drawable.ic_boxing_white_close)
            }
            setBackgroundColor(Color.TRANSPARENT)
            setOnLeftClickListener(NavigationBarListener(this@SubscriptionActivity))
        }

        mAdapter.apply {
            register(FeatureListData::class.java, vipFeatureBinder)
            register(PackageListData::class.java, vipPackageBinder)

            vipPackageBinder.setOnPackageSelectedListener(PackageSelectListener(this@SubscriptionActivity))

            register(CommentListData::class.java, commentBinder)
        }
        findViewById<RecyclerView>(R.id.rvSubscription).apply {
            layoutManager = LinearLayoutManager(this@SubscriptionActivity)
            adapter = this@SubscriptionActivity.mAdapter
            // The runnable is queued 300 ms after the list gets its adapter and layout manager.
            postDelayed(DelayedStartRunnable(this@SubscriptionActivity), 300)
        }

        findViewById<TextView>(R.id.tvBuy).onClick { onSubscribeClick(this) }

        // Each of the three sources gets its own observer instance with code 0, 1 or 2, so one
        // observer class can tell the page event, time update and user info update apart.
        PageLiveDataRegistry.liveData(PageConfig.PAGE_SUBSCRIPTION)
            .observe(this, SubscriptionEventObserver(0, this))

        val liveBus = LiveBusHolder.INSTANCE
        liveBus.channel<Any>("receive_time_update").observe(this, SubscriptionEventObserver(1, this))
        liveBus.channel<Any>("receive_user_info_update").observe(this, SubscriptionEventObserver(2, this))
    }

    override fun onBackPressed() {
        // No super call, so handleBackPress alone decides whether the page closes.
        handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The package binder is released after the activity's own teardown.
        vipPackageBinder.release()
    }

    /**
     * A user with mid 0 is sent to login; with no user object at all, nothing happens. Only mid
     * above zero reaches doPay.
     */
    private fun onSubscribeClick(activity: SubscriptionActivity) {
        val user = AppContext.appDataSource().user()
        var logon = false
        if (user != null) {
            logon = user.mid > 0

            if (!logon) {
                activity.mMainNavigator.openLogin()
            }
        }

        if (logon) {
            activity.doPay()
        }
    }

    /**
     * Always returns true.
     */
    internal fun handleBackPress(): Boolean {
        if (!subscribeFirstStart) {
            val user = AppContext.appDataSource().user()
            val vip = user.vip
            // type 26 counts as VIP without looking at the expiry time
            val isVip = vip?.let {
                // Example: ty 26 with an expiry in the past is VIP; ty 5 counts only while
                // expired_time is later than now; ty 0 never counts.
                it.ty > 0 && (it.ty == 26 || it.ty > 0 && it.expired_time > System.currentTimeMillis())
            } ?: false

            if (!isVip && selectedPackage != null) {
                // If the dialog is already visible this branch is skipped, so the dialog's left
                // button, which calls back into this method, falls through to dismiss it and
                // finish.
                if (retainDialog == null || retainDialog?.isVisible == false) {
                    retainDialog = showRetainDialog()
                    retainDialog?.apply {
                        setPackageInfo(selectedPackage)
                        setLeftListener { handleBackPress() }
                        setRightListener { onSubscribeClick(this@SubscriptionActivity) }
                    }
                    return true
                }
            }
            // Dismissed before finish so the dialog is not left attached to a closing activity.
            AppHelpers.ifNotNull(retainDialog) { dismiss() }

            finish()
        } else {
            mMainNavigator.openMain()

            // The main screen is opened first and the finish waits 1000 ms in lifecycleScope,
            // which cancels the wait if the activity is destroyed sooner.
            lifecycleScope.launch {
                delay(1000)
                finish()
            }
        }

        return true
    }

    private fun doPay() {
        // Without a network the tap is dropped before any pay request is made.
        if (!AppContext.instance.checkNetwork(true)) {
            return
        }

        // Nothing happens when no package is selected; ty comes from the selected package.
        AppHelpers.ifNotNull(selectedPackage) {
            viewModel.pay(pageName, ty) { info ->
                val payInfo = PayInfo(
                    info.appId,
                    info.partnerId,
                    info.prepay_id,
                    info.packageVal,
                    info.noncestr,
                    info.timestamp,
                    info.sign
                )
                val activity = this@SubscriptionActivity
                val outTradeNo = info.outTradeNo
                // The network is checked again inside the callback; if it is gone, the lambda
                // returns before any result observer is attached.
                val payFailureAction = if (AppContext.instance.checkNetwork(true)) {
                    if (WeChatManager.getInstance().isWeChatInstalled()) {
                        WeChatManager.getInstance().pay(payInfo)
                        WithData(Unit)
                    } else Otherwise
                } else return@pay
                // Otherwise means WeChat is missing, so a message is shown and no payment starts. The
                // result observer below is still attached.
                when (payFailureAction) {
                    is Otherwise -> activity.showMessage("请安装微信")
                    is WithData<*> -> payFailureAction.data
                }

                // Observed with the activity as owner, so updates stop when it is destroyed; the
                // trade number goes with the observer.
                val result = WeChatManager.getInstance().wxPayResultData
                result.observe(activity, WechatPayResultObserver(activity, outTradeNo))
            }
        }
    }
}
