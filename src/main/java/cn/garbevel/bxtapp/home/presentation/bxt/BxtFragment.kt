/*
 * Hosts the embedded AI chat screen and wires its header buttons to navigation and a chat-reset
 * signal. On view setup it adds the chat child fragment only when no fragment with the same tag
 * exists, so a recreated view does not stack a second copy. Reset does not touch the chat
 * directly; it posts to a shared bus channel and spins its icon for two seconds. A stored flag
 * limits the reset tip to its first showing.
 */
package cn.garbevel.bxtapp.home.presentation.bxt

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.aichat.bus.AIChatBus
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.widget.view.RotationImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BxtFragment : Hilt_BxtFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is ready before any click handler runs.
     */
    @Inject
    lateinit var mMainNavigator: MainNavigator

    override val layoutParam: Any? get() = R.layout.fragment_bxt

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        super.onViewReady(contentView, savedInstanceState)
        // 内嵌 AI 聊天 Fragment
        if (childFragmentManager.findFragmentByTag("AIChatFragment") == null) {
            val aiChatFragment = AppHelpers.newAIChatFragment(1)
            childFragmentManager.beginTransaction()
                .add(R.id.flChatContainer, aiChatFragment, "AIChatFragment")
                .commit()
        }
        // 订阅
        val btnSubscribe = requireView().findViewById<Button>(R.id.btnSubscribe)
        btnSubscribe.onClick {
            mMainNavigator.openSubscribe()
        }
        // 重开
        val btnReset = requireView().findViewById<RotationImageView>(R.id.btnReset)
        btnReset.onClick {
            val tip = requireView().findViewById<LinearLayout>(R.id.containerResetTip)
            tip.gone()
            btnReset.startRotation()
            // The chat fragment learns about the reset only through this bus channel.
            AIChatBus.instance.channel<Boolean>("receiver_ai_chat_reset_chat").postValue(true)
            // Bound to the fragment's lifecycle, so the coroutine is cancelled if the fragment is
            // destroyed.
            lifecycleScope.launch {
                delay(2000)
                btnReset.stopRotation()
            }
        }
        // 设置
        val btnSetting = requireView().findViewById<ImageView>(R.id.btnSetting)
        btnSetting.onClick {
            mMainNavigator.openSetting()
        }
        // 人工客服
        val btnCustomerService = requireView().findViewById<ImageView>(R.id.btnCustomerService)
        btnCustomerService.onClick {
            // Logged-out users are sent to login instead of customer service.
            if (!AppContext.appDataSource().userLogined()) {
                mMainNavigator.openLogin()
            } else {
                mMainNavigator.openCustomerService()
            }
        }
        // 显示重开提示（只显示一次）
        val showTip = AppContext.storageManager().stableStorage().getBoolean("show_reset_tip", false)
        if (!showTip) {
            val tip = requireView().findViewById<LinearLayout>(R.id.containerResetTip) ?: return
            lifecycleScope.launch {
                tip.visible()
                // The flag is saved as soon as the tip appears, so leaving within five seconds
                // still prevents a repeat.
                AppContext.storageManager().stableStorage().putBoolean("show_reset_tip", true)
                delay(5000)
                tip.gone()
            }
        }
    }

    override fun onResume() {
        // Set on every resume because the window belongs to the activity, not this fragment.
        requireActivity().window.run {
            // 软键盘弹出时将窗口内容压缩
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
