/*
 * Runs the chat screen: it loads the history from the local store or by paging the server, shows
 * it in a RecyclerView with config and default items placed on top, and sends typed or spoken
 * text. A send adds the user message plus a loading placeholder at the end of the list. Then
 * either the server result replaces that pair, or a failure or timeout marks it failed. The async
 * callbacks coordinate through the fields sending, sendTimeoutJob, playingMessage,
 * defaultContentLoading, messages and nextCursor. onViewReady runs initViews first; initViews sets
 * viewModel.fromTy, wires the views and starts checkLocalData, whose load path ends in setupViews.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.aichat.bus.AIChatBus
import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.aichat.data.MessageData
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import cn.garbevel.bxtapp.data.model.ChatCat
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.main.R
import com.android.base.app.fragment.tools.DefaultArgumentDelegate
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.android.base.utils.android.views.visibleOrInvisible
import com.app.base.AppContext
import com.app.base.livedata.base.GlobalLiveBus
import com.app.base.voice.InAppVoiceManager
import com.app.base.voice.VoiceRecordManager
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ai_chat.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.Logger

/**
 * Acts as its own touch listener for the input box, so that touching it hides the home bottom bar.
 */
@AndroidEntryPoint
class AIChatFragment : Hilt_AIChatFragment(), View.OnTouchListener {

    /**
     * Called when a load finishes, including the reload after a clear-all, so every step here must
     * be safe to repeat.
     */
    fun setupViews() {
        ivSendMsg.onClick {
            // The guards run in this order: a send in flight shows a dialog, while no network, a
            // pending default-content swap or voice mode return silently.
            if (sending) {
                MessageDialog.show("有消息正在发送中...")
                return@onClick
            }
            // 发送
            if (!AppContext.instance
                    .checkNetwork(true) || defaultContentLoading
            ) {
                return@onClick
            }
            // 语音输入模式下不发送文字
            if (btnVoice.isVisible()) {
                return@onClick
            }
            try {
                val content = etInputMsg.text.toString()
                // Empty input does nothing here, so sendMsg's empty-content dialog is never
                // reached from this button.
                if (content.isNotEmpty()) {
                    etInputMsg.setText("")
                    sendMsg(content)
                }
            } catch (e: Exception) {
                Logger.d("error: $e")
            }
        }

        lifecycleScope.launch {
            // The list stays in its earlier visibility until 100 ms after setup, and then gets 10
            // dp item spacing.
            delay(100)
            setItemSpacing(AppHelpers.dpToPx(10))
            rvChat.visible()
        }
        // 添加滚动监听
        // setupViews runs again after each clear-all reload, so the earlier listener goes first.
        rvChat.clearOnScrollListeners()
        rvChat.addOnScrollListener(AIChatScrollListener(this))
        refreshScroll()
    }

    fun toggleSelectMode(isShow: Boolean) {
        // 更新选择状态
        val newMsgList = chatAdapter.getDataList().toMutableList()
        newMsgList.forEach {
            if (it is Message) {
                it.isSelectState = isShow
                // Entering or leaving the mode clears every selection, so selectMessage has to set
                // isSelected after this runs.
                it.isSelected = false
            }
        }
        chatAdapter.replaceAll(newMsgList)
        containerBottomSelect.visibleOrGone(isShow)
        containerBottomInput.visibleOrGone(!isShow)
        val activity = activeActivity
        // Select mode also hides the home screen's bottom navigation, and leaving it shows the bar
        // again.
        if (activity is HomeActivity) {
            val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)
            bottomNavigationView.visibleOrGone(!isShow)
        }
    }

    fun showVoiceDialog() {
        hideKeyboard()
        val voiceDialogBuilder = SpeechResultDialog(requireContext())
        // Recognised speech takes the normal send path because ty keeps its default of -1.
        voiceDialogBuilder.onResult = { result ->
            sendMsg(result)
        }
        AIChatVoiceDialog(voiceDialogBuilder).apply {
            setCanceledOnTouchOutside(false)
        }.show()
    }

    /**
     * Tapping the item that is playing stops it and returns. Tapping another item stops the old
     * one, clears its flag and starts the new one.
     */
    fun playVoice(itemMsg: Message) {
        if (!AppContext.instance.checkNetwork(true)) {
            return
        }
        // 停止正在播放的音频
        if (InAppVoiceManager.getInstance().isPlaying == true) {
            InAppVoiceManager.getInstance().stop()
            if (itemMsg.msg_id == playingMessage?.msg_id) {
                // 如果点击的是正在播放的音频，直接返回
                itemMsg.isPlayVoiceIng = false
                chatAdapter.notifyElementChanged(itemMsg)
                return
            }
            playingMessage?.let {
                it.isPlayVoiceIng = false
                chatAdapter.notifyElementChanged(it)
            }
        }
        val content = itemMsg.content
        // 播放音频
        InAppVoiceManager.getInstance().play(content, object : InAppVoiceManager.PlayCallback {
            override fun onStart(text: String) {
                lifecycleScope.launch {
                    playingMessage = itemMsg
                    itemMsg.isPlayVoiceIng = true
                    chatAdapter.notifyElementChanged(itemMsg)
                }
            }

            override fun onComplete(text: String) {
                lifecycleScope.launch {
                    // The reference is cleared only if it still points at this item, so a newer
                    // playback that has already taken over is left in place.
                    if (playingMessage == itemMsg) {
                        playingMessage = null
                    }
                    itemMsg.isPlayVoiceIng = false
                    chatAdapter.notifyElementChanged(itemMsg)
                }
            }

        })
    }

    /**
     * Every add, including the loading placeholder, posts a dismiss to the global select-pop
     * channel. Adapter exceptions are logged and swallowed.
     */
    private fun addMsgToAdapter(msg: Message) {
        try {
            chatAdapter.add(msg)
            //消息数量改变的时候，弹窗需要关掉
            GlobalLiveBus.instance.channel<Boolean>("receiver_select_pop_dismiss").postValue(true)
        } catch (e: Exception) {
            Logger.d("error: $e")
        }
    }

    // configMsgTy 为 -1 时走普通发送
    fun sendMsg(content: String, ty: Int = -1) {
        if (content.isEmpty()) {
            MessageDialog.show("信息不能为空")
            return
        }
        // Sending is refused while the multi-select bar is showing.
        if (containerBottomSelect.isVisible()) {
            return
        }
        hideKeyboard()
        val msg = viewModel.createMessage(content, isSend = true)
        addMsgToAdapter(msg)
        // 显示加载状态消息
        val loadingMessage = viewModel.getLoadingContentMessage()
        addMsgToAdapter(loadingMessage)
        lifecycleScope.launch {
            delay(200)
            refreshScroll() // 刷新滚动
        }
        // 如果是快捷配置发送，直接保存到数据库
        if (ty != -1) {
            updateDefaultContentMsgUI(ty)
            viewModel.saveMessageToDB(msg)
        } else {
            // 普通消息发送
            sending = true
            viewModel.sendMsg(fromTy, content, 1000) {
                Logger.d("this==sendMsg Suc==${it}")
                sending = false
                // A result that arrives in time cancels the 122 s timeout, so the failure path
                // runs only once.
                sendTimeoutJob?.run {
                    if (isActive) {
                        cancel()
                    }
                }
                if (it.errorCode != 0) {
                    // errorCode 0 means success. Code 2011 still marks the pair failed but shows
                    // no dialog.
                    if (it.errorCode != 2011) {
                        MessageDialog.show(it.errorMsg.ifEmpty { "发送失败" })
                    }
                    markLastMsgFailed()  // 标记发送失败
                } else {
                    replaceLocalMessage(it)  // 替换本地消息为服务器返回的数据
                    refreshScroll()           // 刷新滚动
                }
            }
            sendTimeoutJob = lifecycleScope.launch {
                // If no result arrives within 122 seconds, the send is unlocked and the last pair
                // is marked failed.
                delay(122 * 1000L)
                if (isActive) {
                    sending = false
                    MessageDialog.show("发送失败")
                    markLastMsgFailed()
                }
            }
        }
        // 重置seq
        viewModel.seq = 0
    }

    /**
     * Pull-to-refresh is enabled, but load-more and auto-load are off, so paging happens only in
     * loadNetMsg.
     */
    private fun initRecyclerView() {
        // 初始化 RecyclerView
        rvChat.apply {
            bindAdapter(chatAdapter)

            layoutManager = LinearLayoutManager(requireContext())
            adapter = wrapAdapter(chatAdapter)
            chatAdapter.setCoroutineScope(lifecycleScope)
            chatAdapter.setLifecycleOwner(this@AIChatFragment)
            chatAdapter.setClickListener(object : AIChatAdapter.ChatClickListener {
                override fun onItemClick() {
                    hideKeyboard()
                }

                override fun onDeleteClick(itemMsg: Message) {
                    removeMsg(itemMsg)
                }

                override fun onMultiSelectClick(itemMsg: Message) {
                    selectMessage(itemMsg)
                }

                override fun onPlayAudioClick(itemMsg: Message) {
                    playVoice(itemMsg)
                }

                override fun onMsgSelectToggle(itemMsg: Message) {
                    updateMsgSelection(itemMsg)
                }

                // Config items send their prompt with their own ty, which takes sendMsg's local,
                // no-network path.
                override fun onConfigClick(itemMsg: ChatCat) {
                    sendMsg(itemMsg.prompt, itemMsg.ty)
                }
            })
            getRefreshLayout().enableRefresh(true)
            getRefreshLayout().enableLoadMore(false)
            setAutoLoad(false)
        }
    }

    fun startVoiceInput() {
        // Without record permission, the request is handed to RecordPermissionCallback instead of
        // opening the dialog.
        activity?.let { activity ->
            if (viewModel.hasRecordPermission(activity)) {
                showVoiceDialog()
            } else {
                viewModel.requestRecordVoicePermission(activity, RecordPermissionCallback(activity, this))
            }
        }
    }

    /**
     * Swaps the newest local_-prefixed message whose content matches the server's first item for
     * that item, and writes the server's second item over the slot after it.
     */
    private fun replaceLocalMessage(result: MessageData) {
        try {
            //从聊天记录中找到发出去的消息，并替换
            val reversedList = chatAdapter.getDataList().reversed()
            //从后往前找，找到就不找了
            reversedList.forEachIndexed { index, item ->
                if (item is Message && item.msg_id.startsWith("local_")) {
                    if (result.items.isNotEmpty() && item.content == result.items[0].content) {
                        // Maps the reversed index back to a list position. With 10 items and the
                        // pair at the end, the local message has index 1, giving position 8, so
                        // the reply replaces the placeholder at 9.
                        val position = chatAdapter.getDataSize() - 1 - index
                        val sentMsg = result.items[0]
                        val replyMsg = if (result.items.size > 1) result.items[1] else null
                        //先替换，再保存数据库
                        chatAdapter.replaceAt(position, sentMsg)
                        viewModel.saveMessageToDB(sentMsg)
                        replyMsg?.let { reply ->
                            chatAdapter.replaceAt(position + 1, reply)
                            viewModel.saveMessageToDB(reply)
                        }
                        // 找到并替换后退出循环
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("error: $e")
        }
    }

    /**
     * The empty default Message() is used only for batch deletes, where delMsg is ignored.
     */
    fun removeMsg(delMsg: Message = Message(), isMultipleSelect: Boolean = false) {
        if (!AppContext.instance.checkNetwork(true)) {
            return
        }
        // 批量删除时检查是否有选中消息
        val msgIds = if (isMultipleSelect) {
            val allSelectedMsgIds = viewModel.getAllSelectedMsgIds()
            // The empty check reads allSelectedMsg, while the ids sent to the server come from
            // getAllSelectedMsgIds.
            if (viewModel.allSelectedMsg.isNullOrEmpty()) {
                MessageDialog.show("请先选择要删除的消息")
                return
            }
            allSelectedMsgIds
        } else {
            listOf(delMsg.msg_id)
        }
        showLoading("", true, false)
        // Local removal from the adapter and the DB happens only after the server reports success.
        viewModel.delMsg(msgIds) { result ->
            hideLoading()
            if (result.succeed) {
                if (isMultipleSelect) {
                    chatAdapter.removeItems(viewModel.allSelectedMsg)
                    viewModel.delDBMessages(viewModel.allSelectedMsg)
                    // The selection is cleared 200 ms after removal, and select mode ends only if
                    // nothing selectable is left.
                    lifecycleScope.launch {
                        delay(200)
                        viewModel.allSelectedMsg.clear()
                        exitSelectModeIfEmpty()
                    }
                } else {
                    chatAdapter.remove(delMsg)
                    viewModel.delDBMessage(delMsg)
                }
            } else {
                MessageDialog.show("删除失败，请重试")
            }
        }
    }

    fun markLastMsgFailed() {
        // 将发送中的消息标记为失败，并移除最后的加载消息
        // Fewer than two items means there is no user message and placeholder pair to update. The
        // item at size - 2 is cast to Message on the assumption that sendMsg put it there.
        if (chatAdapter.getDataSize() > 1) {
            // With 5 items, the user message at index 3 gets sendState false, and then the
            // placeholder at index 4 is removed.
            val msg = chatAdapter.getDataList()[chatAdapter.getDataSize() - 2] as Message
            msg.sendState = false
            chatAdapter.notifyElementChanged(msg)
            chatAdapter.removeAt(chatAdapter.getDataSize() - 1)
        }
    }

    /**
     * Does nothing when there is no active activity or the soft keyboard is already hidden.
     */
    fun hideKeyboard() {
        activeActivity?.let {
            if (KeyboardUtils.isSoftInputVisible(it)) {
                KeyboardUtils.hideSoftInput(it)
            }
        }
    }

    /**
     * 更新选中状态
     */
    private fun updateMsgSelection(itemMsg: Message) {
        // The view model tracks the selected ids, and the adapter only rebinds this one item.
        viewModel.updateSelectedMsgIds(itemMsg)
        // 更新当前项状态
        chatAdapter.notifyElementChanged(itemMsg)
    }

    /**
     * 滚动到底部
     */
    fun refreshScroll() {
        try {
            // A null rvChat makes this cast throw, and that exception, like any other here, is
            // only logged.
            val layoutManager = rvChat?.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(chatAdapter.getDataSize() - 1, 0)
        } catch (e: Exception) {
            Logger.d("error: $e")
        }
    }

    /**
     * 检查是否需要退出选择模式
     */
    private fun exitSelectModeIfEmpty() {
        // When fromTy is 1, leftover non-Message items such as config entries do not keep select
        // mode open. Otherwise any remaining item does.
        val isEmpty = if (fromTy == 1) {
            chatAdapter.getDataList().none { it is Message }
        } else {
            chatAdapter.isEmpty()
        }
        if (isEmpty) {
            toggleSelectMode(false)
        }
    }

    /**
     * 进入多选模式并选中当前消息
     */
    private fun selectMessage(itemMsg: Message) {
        // A long-press while already in select mode is ignored, so it cannot reset the current
        // selection.
        if (containerBottomSelect.isVisible()) {
            return
        }
        toggleSelectMode(true)
        itemMsg.isSelected = true
        viewModel.updateSelectedMsgIds(itemMsg)
        // 立即更新选中状态
        chatAdapter.notifyElementChanged(itemMsg)
    }

    /**
     * Results are relayed through lifecycleScope. Because onError is empty, a failed check loads
     * nothing.
     */
    fun checkLocalData() {
        viewModel.hasLocalData(
            fromTy,
            object : AIChatDbManager.BaseCallback<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    lifecycleScope.launch {
                        loadDataOnSuccess(data)
                    }
                }

                override fun onError() {}
            }
        )
    }

    fun loadDataOnSuccess(data: Boolean) {
        if (data) {
            loadLocalData()
        } else {
            loadNetMsg()
        }
    }

    /**
     * A failed local read is ignored and leaves the list as it was.
     */
    fun loadLocalData() {
        viewModel.loadLocalMsg(
            fromTy,
            object : AIChatDbManager.BaseCallback<List<Message>>() {
                override fun onSuccess(data: List<Message>) {
                    lifecycleScope.launch {
                        loadLocalDataOnSuccess(data)
                    }
                }

                override fun onError() {}
            }
        )
    }

    fun loadLocalDataOnSuccess(data: List<Message>) {
        // 更新适配器数据
        chatAdapter.replaceAll(data.toMutableList())
        // 加载默认消息
        addDefaultMessages()
        setupViews()
    }

    // 分页加载服务端消息
    fun loadNetMsg() {
        showLoading("", true, false)
        viewModel.loadMsg(fromTy, nextCursor) { result ->
            prependMessages(result)  // 添加到顶部
            nextCursor = result.next_cursor
            if (result.has_next) {
                loadNetMsg()
            } else {
                addDefaultMessages()
                setupViews()
                viewModel.saveMessagesToDB(messages)
                hideLoading()
            }
        }
    }

    fun prependMessages(result: MessageData) {
        // 将新消息添加到列表前端
        messages.addAll(0, result.items.reversed())
        // 没有更多数据时，刷新适配器
        if (!result.has_next) {
            chatAdapter.replaceAll(messages)
        }
    }
    // 添加默认消息
    fun addDefaultMessages() {
        val msgList = ArrayList<Any>()
        viewModel.addDefaultConfigMsg(msgList, fromTy)
        if (chatAdapter.getDataList().isNullOrEmpty()) {
            if (viewModel.addDefaultPromptAndContent(msgList, fromTy)) {
                updateDefaultContentMsgUI(fromTy)
            }
        }
        // When the list was empty, msgList becomes the whole list, so its last item is the one
        // updateDefaultContentMsgUI replaces.
        chatAdapter.addItemsAt(0, msgList)
    }

    // 更新默认内容消息
    fun updateDefaultContentMsgUI(ty: Int) {
        // Blocks the send button during the 800 ms before the last item is replaced by the content
        // for ty.
        defaultContentLoading = true
        lifecycleScope.launch {
            // 延迟800ms
            delay(800)
            // 替换默认加载消息为实际内容
            // 只有当Activity存在且未被销毁时才继续更新UI
            if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                val newContentMsg = viewModel.getDefaultContentMessage(ty)
                val lastPosition = chatAdapter.getDataSize() - 1
                chatAdapter.replaceAt(lastPosition, newContentMsg)
                refreshScroll()
            }
            // The flag is cleared even when the UI update was skipped, so sending is never left
            // blocked.
            defaultContentLoading = false
        }
    }

    /**
     * Read from the fragment arguments, and copied into the view model before any load starts.
     */
    private val fromTy: Int by DefaultArgumentDelegate<Int>("ai_chat_data_from_ty", null)
    @Inject
    lateinit var chatAdapter: AIChatAdapter

    /**
     * Flipped by btnLeft, and it decides whether the text input or the voice controls are shown.
     */
    var voiceMode = false
        private set

    // 当前正在播放的信息
    var playingMessage: Message? = null
    private var defaultContentLoading = false
    /**
     * True from a normal send until its result or its timeout arrives. While true, a second send
     * is refused.
     */
    var sending = false
        private set

    private var sendTimeoutJob: Job? = null
    private var inputWatcher: TextWatcher? = null
    val viewModel: AIChatViewModel by viewModels()

    /**
     * An empty cursor asks for the first page. A clear-all resets it.
     */
    private var nextCursor: String = ""
    /**
     * Collects the server pages. The whole list goes to the adapter and the DB once the last page
     * arrives.
     */
    private var messages: MutableList<Message> = ArrayList()

    private fun initViews() {
        // Set before checkLocalData, which runs later in this method, because the loads need this
        // value.
        viewModel.fromTy = fromTy
        etInputMsg.setOnTouchListener(this)
        initRecyclerView()

        inputWatcher = object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                AppHelpers.ifNotNull(s) {
                    try {
                        // Pasting 1005 characters keeps the first 1000 and moves the cursor to the
                        // end. setText runs this watcher again, but at length 1000 the check no
                        // longer fires.
                        if (length > 1000) {
                            // 弹出提示信息
                            MessageDialog.show("最多输入1000个字")
                            // 保持光标在正确位置
                            etInputMsg?.setText(subSequence(0, 1000))
                            etInputMsg?.setSelection(1000)
                        }
                    } catch (e: Exception) {
                        Logger.d("error: $e")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        etInputMsg.addTextChangedListener(inputWatcher)

        // Registered against the activity, and removed in onDestroyView.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), KeyboardHeightListener(this))

        btnLeft.onClick {
            voiceMode = !voiceMode
            btnLeft.setImageResource(
                if (voiceMode) R.drawable.icon_voice_keyboard else R.drawable.icon_voice_voice
            )
            // 切换键盘输入框和语音输入框的显示
            etInputMsg.visibleOrInvisible(!voiceMode)
            btnVoice.visibleOrGone(voiceMode)
            ivVoice.visibleOrGone(voiceMode)
        }
        ivVoice.setRecordListener(VoiceRecordListener(this))

        btnDel.onClick {
            removeMsg(isMultipleSelect = true)
        }
        // Cancel drops the tracked selection before leaving select mode, then scrolls back to the
        // bottom.
        btnCancel.onClick {
            viewModel.allSelectedMsg.clear()
            toggleSelectMode(false)
            refreshScroll()
        }

        checkLocalData()
        InAppVoiceManager.getInstance().init(requireContext())
        VoiceRecordManager.getInstance().init(requireContext())
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Views are wired and loading starts before the bus channels are observed.
        initViews()
        subscribeEvents()
    }

    override val layoutParam: Any? get() =  R.layout.fragment_ai_chat

    private fun subscribeEvents() {
        // 重置聊天事件监听
        AIChatBus.instance.channel<Boolean>("receiver_ai_chat_reset_chat").observe(this, Observer {
            if (it) {
                for (msg in chatAdapter.getDataList().reversed()) {
                    if (msg is Message && msg.seq > 0) {
                        viewModel.seq = msg.seq
                        break
                    }
                }
            }
        })
        // After a clear-all the source check runs again, so the list is rebuilt from local data or
        // from the server's first page; the pages fetched before the clear are dropped, not written
        // back.
        AIChatBus.instance.channel<Boolean>("receiver_ai_chat_clear_all_msg").observe(this, Observer {
            messages.clear()
            nextCursor = ""
            checkLocalData()
        })
    }

    override fun onDestroy() {
        // Safe calls are used because the views may already be gone at this point.
        etInputMsg?.removeTextChangedListener(inputWatcher)
        rvChat?.clearOnScrollListeners()
        // 停止音频播放
        InAppVoiceManager.getInstance().stop()
        super.onDestroy()
    }

    /**
     * Playback stops when the screen stops. The item's flag is reset, but playingMessage keeps its
     * reference.
     */
    override fun onStop() {
        //退到后台时停止播放音频
        if (InAppVoiceManager.getInstance().isPlaying == true) {
            InAppVoiceManager.getInstance().stop()
            playingMessage?.let {
                it.isPlayVoiceIng = false
                chatAdapter.notifyElementChanged(it)
            }
        }
        super.onStop()
    }

    override fun onTouch(view: View, ev: MotionEvent): Boolean {
        if (view.id == R.id.etInputMsg) {
            // 隐藏主页底部导航
            val activity = activeActivity
            if (activity is HomeActivity) {
                lifecycleScope.launch {
                    delay(100) // 延时100ms
                    val bottomNavigationView =
                        activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)
                    bottomNavigationView.visibleOrGone(false)
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and the
        // keyboard.
        return false
    }

    override fun onDestroyView() {
        // Pairs with the registration in initViews, whose listener holds this fragment.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }
}
