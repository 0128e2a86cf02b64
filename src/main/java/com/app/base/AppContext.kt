/*
 * Abstract Application base that runs app startup. attachBaseContext stores the instance in the
 * companion and initialises DataContext before any other lifecycle call. onCreate then works in
 * the main process only: it picks the channel, sets up routing, web injection, fragment and paging
 * defaults, and crash and context listeners. It finishes by calling initSdks, which configures
 * networking, data collection, crash reporting, WeChat and speech only when isDebug is true and
 * the process is the main one. The injected Lazy fields are reached through the static accessors
 * in the companion, so those accessors need attachBaseContext to have run and injection to have
 * filled the fields.
 */
package com.app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.multidex.MultiDex
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.library.net.Config
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.sysapp.web.AppWebInjector
import cn.xngapp.lib.collect.CollectConfig
import cn.xngapp.lib.collect.CollectManager
import com.android.base.app.AppConfig
import com.android.base.app.BaseAppContext
import com.android.base.app.fragment.animator.DefaultFragmentAnimator
import com.android.base.app.fragment.animator.FragmentAnimator
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.app.ui.PagingConfig
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.Source
import com.android.base.receiver.NetworkState
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.app.ApiErrorHandler
import com.app.base.app.AppCrashListener
import com.app.base.app.AppFragmentAnimator
import com.app.base.app.AppPrefs
import com.app.base.common.CommonModule
import com.app.base.config.AppSettings
import com.app.base.data.DataContext
import com.app.base.data.newErrorDataAdapter
import com.app.base.data.newErrorMessage
import com.app.base.data.wxKey
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.debug.DebugTools
import com.app.base.router.AppRouter
import com.app.base.router.RouterManager
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ClipboardUtils
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechUtility
import com.tencent.bugly.crashreport.CrashReport
import com.xng.jsbridge.MainAppInjector
import dagger.Lazy
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import javax.inject.Inject

abstract class AppContext : BaseAppContext() {

    @Inject
    lateinit var appPrefs: Lazy<AppPrefs>

    @Inject
    lateinit var appDataSource: Lazy<AppDataSource>

    @Inject
    lateinit var retrofitHelp: Lazy<RetrofitHelp>

    @Inject
    lateinit var appRouter: Lazy<AppRouter>

    @Inject
    lateinit var storageManager: Lazy<StorageManager>

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var commonModule: CommonModule

    /**
     * Scans the running processes for an entry whose pid equals this process's pid and whose name
     * equals the package name. A secondary process, whose name has a suffix after the package
     * name, gets false. If no entry matches, the result is also false.
     */
    private fun isMainProcess(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val list = activityManager.runningAppProcesses
        val processName = packageName
        val pid = Process.myPid()
        for (appProcess in list) {
            if (appProcess.pid == pid && processName == appProcess.processName) {
                return true
            }
        }
        return false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Setting the companion's context here, before onCreate, lets the static accessors and
        // initSdks use it. Reading it any earlier throws, because it is lateinit.
        context = this
        DataContext.init(this)
    }

    /**
     * Defaults to false, so initSdks does nothing unless a subclass overrides this to return true.
     */
    open val isDebug: Boolean
        get() = false

    fun initSdks() {
        // Both conditions must hold. A debug build in a secondary process still skips every SDK
        // set up below.
        if (!isDebug || !isMainProcess()) {
            return
        }
        NetLibary.initOAIDEntry(this)
        NetLibary.Builder()
            .setChannel(AppSettings.storageName)
            .setHOST(DataContext.baseApiUrl())
            .setProduct("bxd_app")
            .setShowLog(false)
            .setErrorDataAdapter(newErrorDataAdapter())
            .setErrorMessage(newErrorMessage())
            .setApiHandler(ApiErrorHandler())
            .setSignHost(
                listOf(
                    "api-one.example",
                    "test-api-two.example"
                )
            )
            .build(this)
        // When a user is logged in, the same token is given to NetLibary both as the user token
        // and as the x_token_id.
        if (context.appDataSource.get().userLogined()) {
            NetLibary.setUserToken(context.appDataSource.get().user().token)
            NetLibary.setX_token_id(context.appDataSource.get().user().token)
        }
        // This global sign-host list is separate from the builder's own list. It has six hosts,
        // which include both hosts passed to the builder.
        Config.setSignHost(
            listOf(
                "api-group.example",
                "svc.example",
                "test-api-group.example",
                "test-svc.example",
                "test-api-two.example",
                "api-one.example"
            )
        )
        NetLibary.getInstance().addPublicHead(mapOf(
            "api-ver" to "2.0"
        ))

        CollectConfig.PARAMETER_PJ = "67"
        CollectConfig.PARAMETER_PF = "4"
        CollectConfig.APP_NAME = "bxd_app"
        CollectConfig.APP_NAME_TEST = "bxd_app"

        CollectManager.init(
            this,
            false
        ) {
            // When CollectManager invokes this callback, the collection latch in AppDataSource is
            // counted down, releasing whatever waits on it.
            AppContext.appDataSource().collectionCDL().countDown()
        }

        if (context.appDataSource.get().userLogined()) {
            CollectManager.setMid(context.appDataSource.get().user().mid)
        }

        // Resolve the current process name so that Bugly only uploads from the main process.
        val pkgName = this.packageName
        val pid = Process.myPid()
        var processName: String? = null
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // cmdline holds NUL-separated arguments, so the first line is the process name
            // followed by NUL characters.
            processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName?.trim { it <= ' ' }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        val strategy = CrashReport.UserStrategy(this)
        // Uploading is on when the name could not be read or equals the package name. A secondary
        // process with a readable name does not upload.
        strategy.setUploadProcess(processName == null || processName == pkgName)
        strategy.setAppChannel(AppHelpers.getChannel(this))
        // 10 * 1000L gives a report delay of 10000 milliseconds.
        strategy.setAppReportDelay(10 * 1000L)
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)

        WeChatManager.initWeChat(this, wxKey, "")
        SpeechUtility.createUtility(
            this, "appid=YOUR_IFLYTEK_APP_ID"
        )
        // 设置语音云SDK日志开关，设置成false时关闭日志打印
        Setting.setShowLog(true)
    }


    /**
     * Returns the current connectivity. The dialog appears only when the device is disconnected
     * and showToast is true, so passing false makes this a silent check.
     */
    open fun checkNetwork(showToast: Boolean): Boolean {
        val connected = NetworkUtil.isConnected()
        if (!connected && showToast) {
            MessageDialog.show(AppHelpers.getContext().resources.getText(R.string.base_error_network_unavailable))
        }
        return connected
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Everything inside this block is skipped in secondary processes. The image preload, the
        // clipboard listener and the call to initSdks after the block still run in every process.
        if (isMainProcess()) {
            DataContext.initEnvironment()
            // The channel from com.bytedance.hume.readapk.HumeSDK.getChannel is tried first and
            // AppHelpers.getChannel second. If both are empty, AppSettings.storageName keeps
            // its previous value. This must run before initSdks, which passes storageName to
            // NetLibary as the channel.
            var channel: String? = com.bytedance.hume.readapk.HumeSDK.getChannel(this)
            if (channel.isNullOrEmpty()) {
                channel = AppHelpers.getChannel(this)
            }
            if (!channel.isNullOrEmpty()) {
                AppSettings.storageName = channel
            }
            RouterManager.init(this)
            DebugTools.init(this)
            // Reading appDataSource here forces the Lazy to create it. Injection must therefore
            // have filled the field before this line.
            DataContext.getInstance().onAppDataSourcePrepared(context.appDataSource.get())
            MainAppInjector.getInstance().setInjector(AppWebInjector())
            // Devices at API 29 (Q) or higher use DefaultFragmentAnimator, and older ones use
            // AppFragmentAnimator.
            val fragmentAnimator: FragmentAnimator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DefaultFragmentAnimator()
            } else {
                AppFragmentAnimator()
            }
            FragmentConfig.setDefaultContainerId(R.id.common_container_id)
            FragmentConfig.setDefaultFragmentAnimator(fragmentAnimator)
            // Paging starts at page 1 with 20 items per page, so the second request covers items
            // 21 to 40.
            PagingConfig.setPageStart(1)
            PagingConfig.setPageSize(20)
            AppConfig.setCrashListener(AppCrashListener())
            AppConfig.setFragmentCreateView()
            AppConfig.setOnCreateCallback { }
            AppConfig.setContextListener(AppContextListener())
            NetworkState.observableState().subscribe {
                // Network state changes are observed but not acted on.
            }
        }
        // This preload sits outside the main-process check, so each process that starts the app
        // issues it.
        ImageLoader.getInstance().preload(this, Source.create("https://static.example/web/pc/img/common/QRcode.png"))
        ClipboardUtils.addChangedListener { }
        // This call comes last so that the channel stored in AppSettings.storageName above is
        // already set when NetLibary reads it.
        initSdks()
    }

    /**
     * The activity parameter is ignored. Subclasses can override this to show something tied to
     * that activity.
     */
    open fun showUnimplemented(activity: Activity) {
        MessageDialog.show("no implementation")
    }

    companion object {

        @JvmField
        val defaultState = 0
        /**
         * Assigned only in attachBaseContext. Calling instance or any accessor before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: AppContext

        @JvmStatic
        val instance: AppContext
            get() = context

        /**
         * Each call goes through dagger's Lazy.get, which builds the object on first use and
         * returns that same object on later calls.
         */
        @JvmStatic
        fun appDataSource(): AppDataSource {
            return context.appDataSource.get()
        }

        @JvmStatic
        fun appRouter(): AppRouter {
            return context.appRouter.get()
        }

        @JvmStatic
        fun storageManager(): StorageManager {
            return context.storageManager.get()
        }
    }

}
