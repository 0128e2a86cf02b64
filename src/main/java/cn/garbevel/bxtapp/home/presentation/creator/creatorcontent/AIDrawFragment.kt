/*
 * Collects an AI drawing request (title text, image count and image size) from views set up from
 * persisted creation data, and submits it through the view model. It then polls the drawing list
 * until no image is left in state 5, and opens the result screen. The request callback and a
 * 60-second timeout coroutine coordinate through requestCompleted and timeoutJob. Loading shown on
 * submit stays visible through polling until a failure, the timeout, a page emission or the final
 * result hides it.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.contants.PageConfig
import cn.garbevel.bxtapp.data.model.CreationData
import cn.garbevel.bxtapp.home.presentation.creator.Util
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel
import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.ImageData
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.AIDrawKeyWordsView
import cn.garbevel.bxtapp.widget.CreatorContentView
import cn.garbevel.bxtapp.widget.ImageSizeView
import com.android.base.app.fragment.tools.PersistedValueDelegate
import com.android.base.utils.android.views.onClick
import com.app.base.AppContext
import com.app.base.app.AppPrefs
import com.app.base.livedata.base.PageLiveDataRegistry
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.showMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AIDrawFragment : Hilt_AIDrawFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var appPrefs: AppPrefs
    private val viewModel: AICreatorViewModel by viewModels()

    /**
     * Read from the persisted value under "creator_data". When it is null, the config block below
     * is skipped and a create click stops silently after validation.
     */
    private val creationData: CreationData? by PersistedValueDelegate("creator_data")
    /**
     * Holds the last size read from ImageSizeView. An empty value means no size was picked, and
     * the click stops there.
     */
    private var imageSize: String = ""
    /**
     * Reset before each request and set by the request callback. The timeout coroutine reads it to
     * decide whether to act.
     */
    private var requestCompleted = false
    /**
     * Kept so the request callback can cancel the pending timeout.
     */
    private var timeoutJob: Job? = null
    /**
     * Back pops this fragment off the activity back stack.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override val layoutParam: Any?
        get() = R.layout.fragment_ai_draw

    override val pageName: String
        get() = PageConfig.PAGE_AI_DRAW

    override fun onPageReady() {
        // This key matches pageName and the page name passed to listAIDrawingImage. Every
        // emission hides the loading.
        PageLiveDataRegistry.liveData(PageConfig.PAGE_AI_DRAW).observe(this) {
            hideLoading()
            Util.handleResource(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The window pans instead of resizing when the soft keyboard opens, so the input fields
        // stay in view.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<AppNavigationBar>(R.id.appNavBar).run {
            // The title is set only when the creation data has one; otherwise the bar keeps its
            // layout default.
            AppHelpers.ifNotNull(creationData?.data?.title) {
                setTitleText(this)
            }
            showBack(true)
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            setOnLeftClickListener { requireActivity().supportFragmentManager.popBackStack() }
            showRightAction()
            setRightText("绘画记录") {
                // An empty AIDrawImageData opens the result screen without a specific drawing.
                mainNavigator.openDrawResult(AIDrawImageData())
            }
        }

        // All four views are configured only when img_config exists; otherwise they keep their
        // defaults.
        creationData?.data?.img_config?.let { icg ->
            view!!.findViewById<CreatorContentView>(R.id.cvTitle).setData(
                icg.word_limit_title,
                icg.word_limit_placeholder,
                icg.word_limit
            )
            view!!.findViewById<AIDrawKeyWordsView>(R.id.cvKeyWords).run {
                // Tapping a keyword replaces the title field's text. The cursor moves to the end
                // only if the field has focus, so a 6-character keyword puts it at 6.
                addKeyWords(icg.assistant) {
                    view!!.findViewById<CreatorContentView>(R.id.cvTitle).run {
                        findViewById<EditText>(R.id.etContent).setText(it)
                        if (findViewById<EditText>(R.id.etContent).hasFocus()) findViewById<EditText>(R.id.etContent).setSelection(it.length)
                    }
                }
            }
            view!!.findViewById<CreatorContentView>(R.id.cvContent).setData(
                icg.img_title,
                icg.img_placeholder,
                icg.img_limit, true
            )
            view!!.findViewById<ImageSizeView>(R.id.ivImageSize).setData(icg.size_title, icg.sizes)
        }
        // Checks run in order: title, count, size, network, creation data. The first failure shows
        // a message and ends the click.
        view!!.findViewById<TextView>(R.id.tvCreate).onClick {
            val title =
                view!!.findViewById<CreatorContentView>(R.id.cvTitle).getResult()
            if (title.verified.not()) {
                showMessage("请输入${title.result}")
                return@onClick
            }

            val count =
                view!!.findViewById<CreatorContentView>(R.id.cvContent).getResult()
            if (count.verified.not()) {
                showMessage("请输入${count.result}")
                return@onClick
            }
            val countInt = count.result.toInt()
            // A verified count of "0" parses to 0 and is rejected here.
            if (countInt == 0) {
                showMessage("请正确填写图片数量")
                return@onClick
            }

            imageSize = view!!.findViewById<ImageSizeView>(R.id.ivImageSize).selectedSize
            if (imageSize.isEmpty()) {
                showMessage("请选择图片尺寸")
                return@onClick
            }

            if (AppContext.instance.checkNetwork(true).not()) return@onClick

            // By this point every field has passed, yet a null creation data ends the click with
            // no message.
            if (creationData == null) return@onClick
            showLoading("正在思考中...", false, true)
            // Cleared before the request so a flag left over from an earlier request cannot
            // suppress this timeout.
            requestCompleted = false
            viewModel.aiDrawImage(
                countInt,
                title.result,
                imageSize,
                creationData?.ty!!
            ) {
                // Marks the request done and cancels the timeout before the result is handled.
                requestCompleted = true
                timeoutJob?.cancel()
                // A nonzero errorCode hides the loading. Code 2011 leaves the button text alone
                // and shows nothing; any other code relabels the button and shows errorMsg if it
                // is non-empty. Zero keeps the loading and starts polling with the returned id.
                if (it.errorCode != 0) {
                    hideLoading()
                    if (it.errorCode != 2011) {
                        view!!.findViewById<TextView>(R.id.tvCreate).text = "重新生成"
                        if (it.errorMsg.isNotEmpty()) showMessage(it.errorMsg)
                    }
                } else listDrawingImage(it.id)
            }

            // Timeout guard. If no callback has set requestCompleted within 60 seconds, the
            // loading is hidden and the button offers to regenerate. A late callback still runs
            // afterwards. The callback cancels it, so it can't fire during a later request.
            timeoutJob = lifecycleScope.launch {
                delay(60 * 1000)
                if (requestCompleted.not()) {
                    hideLoading()
                    showMessage("请求超时，请稍后重试")
                    view!!.findViewById<TextView>(R.id.tvCreate).text = "重新生成"
                }
            }

        }
    }

    /**
     * Polls the drawing list for one request. Each response either schedules another call five
     * seconds later or finishes with a result.
     */
    private fun listDrawingImage(id: String) {
        if (AppContext.instance.checkNetwork(true).not()) return
        viewModel.listAIDrawingImage(PageConfig.PAGE_AI_DRAW, id) {
            // An empty id hides the loading at once, but the images are still examined below.
            if (it.id == "") hideLoading()
            val drawingImages = ArrayList<ImageData>()
            it.res_rel.forEach { data ->
                if (data.state == 5) drawingImages.add(data)
            }
            if (drawingImages.isNotEmpty()) {
                // 仍有状态为 5 的图片，5 秒后重新查询
                lifecycleScope.launch {
                    delay(5 * 1000)
                    listDrawingImage(id)
                }
            } else {
                hideLoading()
                val failedImages = ArrayList<ImageData>()
                it.res_rel.forEach { data ->
                    if (data.state == 9) failedImages.add(data)
                }
                // This also matches an empty res_rel, since 0 == 0. With 4 images and 1 in state
                // 9, the partial message shows 1 and the result opens; with none in state 9, the
                // result opens silently.
                if (failedImages.size == it.res_rel.size) {
                    showMessage("AI绘画失败")
                } else {
                    if (failedImages.isNotEmpty()) {
                        showMessage("AI绘画完成，有${failedImages.size}张制作失败")
                    }
                    mainNavigator.openDrawResult(it) // 查看结果
                    view!!.findViewById<TextView>(R.id.tvCreate).text = "重新生成"
                }
            }
        }
    }

    /**
     * Both overrides below only delegate to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun isFragmentVisible(): Boolean {
        return super.isFragmentVisible()
    }
}
