/*
 * Runs the splash screen. onCreate stops early when the activity is brought to front, ends the
 * process when any Build field mentions x86 or goldfish, and shows the agreement dialog until it
 * is accepted, then fetches the common config. A successful config is stored with the user's token
 * and serial key merged in. showGuideOrNext then opens the guide once, or the main screen after
 * half a second.
 */
package cn.garbevel.bxtapp.launcher

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.MainViewModel
import cn.garbevel.bxtapp.home.presentation.creator.ConfigDataTypeToken
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.AppAgreementDialog
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页
 *
 */
@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity() {
    @Inject
    lateinit var mainNavigator: MainNavigator
    private val viewModel by viewModels<MainViewModel>()

    override val isSplash: Boolean
        get() = true

    override val isStatusBarVisible: Boolean
        get() = false

    override fun getLayoutId(): Any {
        return R.layout.activity_launcher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an existing task is brought forward, this only closes the screen, so the startup
        // flow does not run a second time.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            supportFinishAfterTransition()
            return
        }
        //模拟器判断
        val buildFields =
            arrayOf(Build.CPU_ABI, Build.DEVICE, Build.PRODUCT, Build.MODEL, Build.BOARD)
        // Counts the matching fields; a single hit is enough to end the process below.
        var emulatorHits = 0
        for (field in buildFields) {
            if (!TextUtils.isEmpty(field)
                && (field.toLowerCase().contains("x86") || field.toLowerCase().contains("goldfish"))
            ) {
                emulatorHits++
            }
        }
        if (emulatorHits > 0) {
            finish()
            exitProcess(0)
        }


        //未同意用户协议时先弹出协议弹窗
        if (!AppContext.storageManager().stableStorage().getBoolean("is_read_agreement", false)){
            val appAgreementDialog = AppAgreementDialog()
            appAgreementDialog.show(supportFragmentManager,"agreement")
            // The agreement flag is saved before the SDKs start and the config is fetched, so
            // later launches skip the dialog and go straight to fetchCommonConfig.
            appAgreementDialog.setOnAgreeListener(View.OnClickListener {
                AppContext.storageManager().stableStorage().putBoolean("is_read_agreement",true)
                appAgreementDialog.dismiss()
                AppContext.instance.initSdks()
                fetchCommonConfig()
            })
        }else{
            fetchCommonConfig()
        }

        // Runs on every launch that passes the checks, before the agreement listener can fire.
        AppContext.storageManager().stableStorage().putBoolean("show_reset_tip", false)
    }

    //请求配置数据
    private fun fetchCommonConfig(){
        // With no network, nothing is requested, so the launcher stays open without navigating.
        if (AppContext.instance.checkNetwork(true)) {
            viewModel.loadCommonConfig("") { data ->
                    if (data.isError) {
                        //加载本地缓存
                        val cache = AppContext.storageManager().stableStorage().getEntity<ConfigData>(
                            "common_config",
                            ConfigDataTypeToken().type
                        )
                        // On error, navigation goes ahead only when a cached config exists;
                        // otherwise the screen stays put.
                        if (cache != null) {
                            showGuideOrNext()
                        }
                    } else {
                        // 保存配置
                        if (data.user != null) {
                            // Copies the stored user's token onto the loaded user before the
                            // config is cached.
                            data.user.token = AppContext.appDataSource().user().token
                        }
                        AppContext.storageManager().stableStorage()
                            .putObject("common_config", data)
                        if (data.user != null) {
                            // The serial key from data.sk is put onto the user just before the
                            // user is saved.
                            if (data.sk != null && data.sk.serial_k != null) {
                                data.user.sk = data.sk.serial_k
                            }
                            AppContext.appDataSource().saveUser(data.user)
                        }
                        showGuideOrNext()
                    }

            }
        }
    }



    private fun showGuideOrNext() {
        val isShown =
            AppContext.storageManager().stableStorage().getBoolean("is_guide_shown", false)
        // The flag is set before the guide opens, so the guide appears only on the first launch
        // that reaches this point.
        if (!isShown) {
            // 引导页
            AppContext.storageManager().stableStorage().putBoolean("is_guide_shown", true)
            mainNavigator.openGuide()
            finish()
        } else {
            // 主页
            lifecycleScope.launch {
                // The delay keeps the splash screen visible for 500 ms; it runs in lifecycleScope,
                // so it is cancelled if the activity is destroyed first.
                delay(500)
                mainNavigator.openMain()
                finish()
            }
        }
    }

}
