/*
 * Shows the AI chat screen opened through the "/app_main/ai_chat" route. The dataFromTy value from
 * the intent sets the navigation bar title through AIChatViewModel and is handed to MainNavigator,
 * which adds the chat fragment. Any touch-down posts true on a global bus channel, and the reset
 * button posts true on AIChatBus's reset channel; the activity itself clears nothing and only
 * spins the button.
 */
package cn.garbevel.bxtapp.aichat

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.aichat.bus.AIChatBus
import cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel
import cn.garbevel.bxtapp.main.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.onClick
import com.app.base.livedata.base.GlobalLiveBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.RotationImageView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@Route(path = "/app_main/ai_chat")
@AndroidEntryPoint
class AIChatActivity : Hilt_AIChatActivity() {

    override fun getLayoutId(): Any = R.layout.activity_ai_chat

    @Inject
    lateinit var mMainNavigator: MainNavigator

    /**
     * The ARouter injector fills this from the intent extra of the same name, and it stays 2000
     * when that extra is absent.
     */
    @JvmField
    @Autowired(name = "ai_chat_data_from_ty")
    var dataFromTy: Int = 2000

    private val viewModel by viewModels<AIChatViewModel>()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN posts, so each gesture sends one event, and the super call still runs
        // so touches reach their views as usual.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            GlobalLiveBus.instance.channel<Boolean>("receiver_select_pop_dismiss").postValue(true)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        SystemBarCompat.setTransparentStatusBar(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val navigationBar = findViewById<AppNavigationBar>(R.id.NbChat)
        navigationBar.apply {
            setBackgroundResource(0)
            // Both the title and the fragment depend on dataFromTy, so the intent value must be
            // injected before setUpLayout runs.
            setTitleText(viewModel.getTitleOfTy(dataFromTy))
            setTitleVisible(true)
            setOnLeftClickListener(CloseClickListener(this@AIChatActivity))
        }

        // Reset the chat and keep the button spinning for two seconds
        findViewById<RotationImageView>(R.id.btnChatReset).onClick {
            val btn = findViewById<RotationImageView>(R.id.btnChatReset)
            btn.startRotation()

            AIChatBus.instance.channel<Boolean>("receiver_ai_chat_reset_chat").postValue(true)

            // lifecycleScope cancels the timer if the activity is destroyed. A second tap within
            // two seconds starts another timer, and the earlier timer still stops the spin at its
            // own two-second mark.
            lifecycleScope.launch {
                delay(2000L)
                btn.stopRotation()
            }
        }

        mMainNavigator.addAIChatFragment(dataFromTy)
    }
}
