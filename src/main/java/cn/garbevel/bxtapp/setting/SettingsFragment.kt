/*
 * Builds a settings screen in which each row is looked up by id in onViewReady and given a
 * debounced click handler that either navigates, opens a picker or dialog, or calls a view model.
 * The chosen voice is kept under the "voice_role" key in stable storage; the picker writes it and
 * updateVoiceType reads it back into the row label. Clearing chat history and account log-off both
 * show a SettingCommonDialog first and check the network before calling their view model. After a
 * confirmed log-off, doLogOff replaces the stored user and ends the process.
 */
package cn.garbevel.bxtapp.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.aichat.bus.AIChatBus
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel
import cn.garbevel.bxtapp.data.MainViewModel
import cn.garbevel.bxtapp.data.showBottomSheetDialog
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.SettingCommonDialog
import cn.garbevel.bxtapp.widget.SettingItemView
import com.android.base.utils.android.views.asDebouncingClick
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.system.exitProcess

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Both view models are scoped to this fragment, so their state lasts only as long as the
     * settings screen.
     */
    private val mainViewModel by viewModels<MainViewModel>()
    private val aiChatViewModel by viewModels<AIChatViewModel>()

    /**
     * Field-injected by Hilt, so it is only usable from onViewReady onwards, not at construction.
     */
    @Inject
    lateinit var mMainNavigator: MainNavigator

    override val layoutParam: Any? get() = R.layout.fragment_settings

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).let { navigationBar ->
            navigationBar.setBottomStyle(true)
            // Passing 0 sets no icon resource, while the left click listener below still pops the
            // back stack.
            navigationBar.setLeftIcon(0)
            navigationBar.setOnLeftClickListener(object : AppNavigationBar.NavigationBarListener {
                override fun onClick(view: View?) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            })
        }

        // 更新语音类型
        updateVoiceType()

        // 用户信息
        requireView().findViewById<SettingItemView>(R.id.userInfo).asDebouncingClick {
            // Login is opened only when the stored user has a nonzero mid and is not logged in;
            // every other case, including mid 0 while logged out, goes to the user info screen.
            if (AppContext.appDataSource().user().mid != 0 && !AppContext.appDataSource().userLogined()) {
                mMainNavigator.openLogin()
            } else {
                mMainNavigator.toUserInfo()
            }
        }

        // 更改语音类型
        requireView().findViewById<SettingItemView>(R.id.changeVoice).asDebouncingClick {
            showBottomSheetDialog(requireContext()) {
                setItem1Text("男声")
                setItem2Text("女声")
                // The index maps to the stored role; for example index 2 falls into else and
                // stores "xiaoyan", which updateVoiceType then shows as the female label.
                setItemListener { index ->
                    val role = when (index) {
                        1 -> "xiaoyu" // 1为男声
                        else -> "xiaoyan" // 其他为女声
                    }
                    // The row label is refreshed right after the write, so it matches storage
                    // without reloading the screen.
                    AppContext.storageManager().stableStorage().putString("voice_role", role)
                    updateVoiceType()
                }
            }
        }

        // 清理聊天记录
        requireView().findViewById<SettingItemView>(R.id.cleanRecord).asDebouncingClick {
            val supportFragmentManager = requireActivity().supportFragmentManager
            val cleanDialog = SettingCommonDialog(
                leftText = "取消",
                rightText = "确认",
                contentText = getString(R.string.clean_cache_desc),
                title = getString(R.string.clean_cache_title),
                gravity = Gravity.CENTER
            )
            // The show runs in the dialog's own lifecycleScope; a failure to launch is logged and
            // not rethrown, and the listener below is still attached.
            try {
                cleanDialog.lifecycleScope.launch(Dispatchers.Main) {
                    cleanDialog.show(supportFragmentManager, "CleanDialog")
                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }

            // Only the confirm button is given a listener here; cancel does nothing beyond what
            // the dialog itself handles.
            cleanDialog.setRightListener {
                if (AppContext.instance.checkNetwork(true)) {
                    // When checkNetwork(true) returns false, nothing is sent and no local data is
                    // touched.
                    aiChatViewModel.delMsg(listOf(), true) { response ->
                        MessageDialog.show(
                            if (response.succeed) "聊天记录清除成功"
                            else "聊天记录清除失败"
                        )
                        // Local messages are cleared only after the server succeeds, so a failure
                        // leaves history intact in both places; if getInstance returns null, only
                        // the bus event is posted.
                        if (response.succeed) {
                            AIChatDbManager.getInstance()?.clearMessages()
                            // Posting true on this channel tells other observers of it that all
                            // chat messages were removed.
                            AIChatBus.instance.channel<Boolean>("receiver_ai_chat_clear_all_msg").postValue(true)
                        }
                    }
                }
            }
        }

        // 客服
        requireView().findViewById<SettingItemView>(R.id.customerService).asDebouncingClick {
            // Customer service requires login; logged-out users are sent to the login screen
            // instead.
            if (!AppContext.appDataSource().userLogined()) {
                mMainNavigator.openLogin()
            } else {
                mMainNavigator.openCustomerService()
            }
        }

        // 注销
        requireView().findViewById<SettingItemView>(R.id.logout).asDebouncingClick {
            // Log-off is refused with a message when no user is logged in, so doLogOff is never
            // reached in that case.
            if (!AppContext.appDataSource().userLogined()) {
                MessageDialog.show("您还未登录，无需注销")
            } else {
                val supportFragmentManager = requireActivity().supportFragmentManager
                val logOffDialog = SettingCommonDialog(
                    leftText = "继续注销",
                    rightText = "继续使用",
                    contentText = "",
                    title = "",
                    gravity = Gravity.LEFT
                )
                try {
                    logOffDialog.lifecycleScope.launch(Dispatchers.Main) {
                        logOffDialog.show(
                            supportFragmentManager,
                            "LogOutDialog"
                        )
                    }
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }

                // Only the left button, labelled to continue log-off, starts doLogOff; the right
                // button keeps the account.
                logOffDialog.setLeftListener {
                    doLogOff()
                }
            }
        }

        // 用户协议
        requireView().findViewById<SettingItemView>(R.id.userAgreement).asDebouncingClick {
            // Both agreement rows open the same browser route and differ only in the url_key value
            // passed.
            AppContext.appRouter()
                .build("/app_browser/browser")
                .withString("url_key", "https://app.example/protocol/user_protocol")
                .navigation()
        }

        // 隐私协议
        requireView().findViewById<SettingItemView>(R.id.privacyPolicy).asDebouncingClick {
            AppContext.appRouter()
                .build("/app_browser/browser")
                .withString("url_key", "https://app.example/protocol/private_rule_android")
                .navigation()
        }

        // 关于我们
        requireView().findViewById<SettingItemView>(R.id.aboutUs).asDebouncingClick {
            mMainNavigator.toAboutUs()
        }
    }

    private fun updateVoiceType() {
        // An unset key defaults to "xiaoyu", so a fresh install shows the male voice label.
        val type = AppContext.storageManager().stableStorage().getString("voice_role", "xiaoyu")
        val changeVoiceView = requireView().findViewById<SettingItemView>(R.id.changeVoice)
        // Any stored value other than "xiaoyu" shows the female label, not just "xiaoyan".
        val voiceText = if (TextUtils.equals("xiaoyu", type)) "男声"
            else "女声"
        val tvVoiceType = changeVoiceView.findViewById<TextView>(R.id.tvVoiceType)
        tvVoiceType.text = voiceText
        tvVoiceType.visible()
    }

    /**
     * Returning true marks the back press as handled after popping this fragment.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    internal fun doLogOff() {
        // Without a network the call returns silently; the log-off request and its dialog never
        // run.
        if (AppContext.instance.checkNetwork(true)) {
            mainViewModel.logOff { succeed ->
                MessageDialog.show(
                    if (succeed) "注销成功"
                    else "注销失败"
                )
                // Only after success: the stored user is first replaced by an empty User, then the
                // process ends. A failure leaves the user signed in and the app open.
                if (succeed) {
                    AppContext.appDataSource().saveUser(User())
                    exitProcess(0)
                }
            }
        }
    }
}
