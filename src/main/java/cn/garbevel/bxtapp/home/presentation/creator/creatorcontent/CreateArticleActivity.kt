/*
 * A screen where the user enters a word count and a prompt, asks AIChatViewModel for an article,
 * and shows the reply in a result view that can be copied. setUpLayout configures the two input
 * views from creationData, wires the generate button and the navigation bar. callAI checks both
 * inputs and the network, shows a loading dialog and sends the request. The reply callback and a
 * 60-second coroutine share the responded and timeoutJob fields: the callback sets responded and
 * cancels the job, and the timeout only acts while responded is still false. Both paths relabel
 * the button so the user can run it again.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel
import cn.garbevel.bxtapp.data.model.CreationData
import cn.garbevel.bxtapp.home.presentation.creator.Util
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.CreatorContentView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app_main/creator/my_article")
@AndroidEntryPoint
class CreateArticleActivity : Hilt_CreateArticleActivity() {
    /**
     * Marked for ARouter injection from the "creator_config_key" extra; while it is null the
     * inputs stay unconfigured and callAI sends nothing.
     */
    @Autowired(name = "creator_config_key")
    @JvmField
    var creationData: CreationData? = null

    private val viewModel: AIChatViewModel by viewModels()

    /**
     * Given to the result view, so its copy action puts the text on the clipboard using the
     * application context.
     */
    private val resultListener = object : CreatorContentView.OnCopyListener {
        override fun onCopy(data: String) {
            Util.copyToClipboard(applicationContext, data)
        }
    }

    override fun getLayoutId(): Any? = R.layout.activity_article

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        SystemBarCompat.setTransparentStatusBar(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // If creationData, its data or text_config is null, both setData calls are skipped.
        creationData?.data?.run {
            text_config?.run {
                findViewById<CreatorContentView>(R.id.cvTitle)
                    .setData(word_limit_title, word_limit_placeholder, word_limit, true)
                findViewById<CreatorContentView>(R.id.cvContent)
                    .setData(prompt_title, prompt_placeholder, 0)
            }
        }
        val tvGenerate = findViewById<TextView>(R.id.tvCreate)
        tvGenerate.onClick {
            callAI()
        }
        findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            // The title is set only when data.title is non-null; otherwise the bar keeps its
            // default title.
            AppHelpers.ifNotNull(creationData?.data?.title) {
                setTitleText(this)
            }
            showBack(true)
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            setOnLeftClickListener(CreateArticleBackClickListener(this@CreateArticleActivity))
        }
    }

    private fun callAI() {
        val titleResult = findViewById<CreatorContentView>(R.id.cvTitle).getResult()
        // On failure the view's result text is appended to the dialog's prefix, and the method
        // returns before any request is made.
        if (!titleResult.verified) {
            MessageDialog.show("请输入" + titleResult.result)
            return
        }
        val contentResult = findViewById<CreatorContentView>(R.id.cvContent).getResult()
        if (!contentResult.verified) {
            MessageDialog.show("请输入" + contentResult.result)
            return
        }
        // The title view supplies the word count and the content view supplies the prompt; the
        // word count is converted with toInt before sending.
        val minWord = titleResult.result
        val prompt = contentResult.result
        // When checkNetwork(true) returns false, no loading dialog is shown and no request is
        // sent.
        if (AppContext.instance.checkNetwork(true)) {
            // Reset before each send, so a true left over from the previous reply cannot stop the
            // new timeout from reporting.
            responded = false
            val data = creationData
            if (data != null) {
                val wordSize = minWord.toInt()
                showLoading("正在思考中...", false, true)
                viewModel.sendMsg(
                    data.ty,
                    prompt,
                    wordSize
                ) { messageData ->
                    responded = true
                    timeoutJob?.cancel()
                    hideLoading()
                    // On success the text comes from items[1]. With two items, the second item's
                    // content is shown; with fewer than two, only the loading dialog is hidden.
                    if (messageData.errorCode == 0) {
                        if (messageData.items.size > 1) {
                            val message = messageData.items[1]
                            findViewById<CreatorContentView>(R.id.cvResult)
                                .setData("生成结果", message.content, 0, false, false, resultListener)
                            findViewById<TextView>(R.id.tvCreate).apply {
                                text = "重新生成"
                            }
                            findViewById<CreatorContentView>(R.id.cvResult).visible()
                        }
                    } else if (messageData.errorCode != 2011) {
                        findViewById<TextView>(R.id.tvCreate).apply {
                            text = "重新生成"
                        }
                        if (messageData.errorMsg.isNotEmpty()) {
                            MessageDialog.show(messageData.errorMsg)
                        }
                    }
                }
                // Waits 60 * 1000 = 60,000 ms. If the callback has already set responded, nothing
                // happens; the callback also cancels it, so it can't fire during a later request.
                timeoutJob = lifecycleScope.launch {
                    delay(60 * 1000L) // 超时
                    if (responded) return@launch
                    hideLoading()
                    MessageDialog.show("请求超时，请稍后重试")
                    findViewById<TextView>(R.id.tvCreate).apply { text = "重新生成" }
                }
            }
        }
    }

    private var responded: Boolean = false
    private var timeoutJob: Job? = null
}
