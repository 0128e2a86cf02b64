/*
 * Binds a RecyclerView chat list with three kinds of row: ChatCat configuration cards, messages
 * sent by the logged-in user, and received messages. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and routes
 * taps to the ChatClickListener. The listener, coroutine scope and lifecycle owner start out null
 * and are supplied through setters. Message holders take the lifecycle owner only when they are
 * created, and the voice animation runs only while a scope is set. audioAnimJobs keeps one
 * animation job per image view.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.data.model.ChatCat
import cn.garbevel.bxtapp.main.R

import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.widget.dialog.MessageDialog
import com.qmuiteam.qmui.kotlin.onClick as qmuiOnClick

import app.log.Logger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 100消息
const val CHAT_ITEM_TYPE_RECEIVE = 100
// 200用户
const val CHAT_ITEM_TYPE_SEND = 200

// 默认item
const val CHAT_ITEM_TYPE_CONFIG = 1

class AIChatAdapter @Inject constructor(host: Fragment) :
    RecyclerAdapter(host.requireContext()) {

    // The voice animation loop running on each image
    private val audioAnimJobs = HashMap<ImageView, Job?>()

    // 判断是否是自己的信息
    private fun isSelfMessage(message: Message): Boolean {
        // Only equality on fuid decides which side a message is drawn on; every other message is
        // treated as received.
        return message.fuid == AppContext.appDataSource().user().user_id
    }

    // 播放语音动画
    private fun playAudioAnim(img: ImageView, itemMsg: Message) {
        val tag = img.tag
        // The tag is read again on every pass, so the loop follows whatever Message the view is
        // bound to now. This return comes before the cancel, so it does not stop a running loop;
        // the loop ends at the end of its own pass, resting on icon_chat_speak_0.
        if (tag is Message && !tag.isPlayVoiceIng) return
        // With no scope set, no frames are shown. One pass is three frames at 300 ms each, 900 ms
        // in all, and then it rechecks. A rebind replaces the image's running loop.
        audioAnimJobs[img]?.cancel()
        // When the recursive call at the end of the block runs, it cancels the job it is running
        // in, at its last step, and stores the next pass's job in its place.
        audioAnimJobs[img] = coroutineScope?.launch {
            // 第一张帧动画
            img.setImageResource(R.drawable.icon_chat_speak_1)
            delay(300)
            // 第二张帧动画
            img.setImageResource(R.drawable.icon_chat_speak_2)
            delay(300)
            // 第三张帧动画
            img.setImageResource(R.drawable.icon_chat_speak_0)
            delay(300)
            playAudioAnim(img, itemMsg)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // Any item that is not a Message, ChatCat or otherwise, gets the config type, and
        // onBindViewHolder then casts it to ChatCat.
        return when (data) {
            is Message -> {
                // 判断是否是自己的信息
                if (isSelfMessage(data)) {
                    CHAT_ITEM_TYPE_SEND
                } else {
                    CHAT_ITEM_TYPE_RECEIVE
                }
            }

            is ChatCat -> {
                CHAT_ITEM_TYPE_CONFIG
            }

            else -> {
                CHAT_ITEM_TYPE_CONFIG
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        // A null item leaves the holder showing whatever it was last bound to.
        if (getItem(position) == null) return
        viewHolder.itemView.tag = position

        // Each bindItem call runs getItemViewType again. The three types never overlap, so the
        // order of the branches does not change the result.
        when {
            bindItem(position, CHAT_ITEM_TYPE_CONFIG) -> {
                // 卡片类型
                val data: ChatCat = getItem(position) as ChatCat

                (viewHolder.findView(R.id.ivConfigIcon) as ImageView)
                    .also {
                        ImageLoader.getInstance()
                            .display(
                                it,
                                data.thumb_url
                            )
                    }
                (viewHolder.findView(R.id.tvConfigTitle) as TextView).text = data.name
                (viewHolder.findView(R.id.tvConfigContent) as TextView).text = data.prompt

                // 配置卡片点击回调
                (viewHolder.findView(R.id.containerConfigMsg) as ConstraintLayout)
                    .qmuiOnClick {
                        // clickListener is read when the click happens, so a listener set after
                        // binding is still reached.
                        clickListener?.onConfigClick(data)
                    }
            }

            bindItem(position, CHAT_ITEM_TYPE_SEND) -> {
                // 用户的消息
                val data: Message = getItem(position) as Message

                // 文本
                (viewHolder.findView(R.id.tvSendTextMsg) as TextView).text = data.content

                // 更新发送状态
                (viewHolder.findView(R.id.ivSendError) as ImageView).visibleOrGone(!data.sendState)// 不成功展示 非成功状态

                // onCreateViewHolder builds AIChatMessageViewHolder for the send and receive
                // types, so this runs for those rows; a plain BaseViewHolder skips it.
                if (viewHolder is AIChatMessageViewHolder) viewHolder.bindMessage(
                    isMe = true,
                    data = data,
                    listener = clickListener
                )

                // 选择框
                (viewHolder.findView(R.id.cbSendSelect) as CheckBox).apply {

                    // While a message is loading, the checkbox is hidden but the hot area below
                    // stays visible in select mode, so a tap there opens the dialog instead.
                    visibleOrGone(data.isSelectState && !data.isLoadingMsg)// 选中的状态 && 当前消息不能是加载状态
                    //  选中状态
                    this.isChecked = data.isSelected
                }
                // 选择框支持热区
                viewHolder.findView(R.id.viewSendSelectHotArea).apply {
                    visibleOrGone(data.isSelectState)
                    this.onClick {
                        if (data.isLoadingMsg) MessageDialog.show("有消息正在发送中...") else {
                            val cb = viewHolder.findView(R.id.cbSendSelect) as CheckBox
                            // The new value is the inverse of what the checkbox shows now. The
                            // checkbox itself is not toggled here; it shows the new isSelected
                            // only on the next bind.
                            data.isSelected = !cb.isChecked //  选中状态
                            clickListener?.onMsgSelectToggle(data)
                        }
                    }
                }
            }

            bindItem(position, CHAT_ITEM_TYPE_RECEIVE) -> {
                // 智能助手回复
                try {
                    val data: Message = getItem(position) as Message

                    (viewHolder.findView(R.id.tvReceiveTextMsg) as TextView).text = data.content

                    // 播放声音
                    (viewHolder.findView(R.id.containerPlayAudio) as FrameLayout).apply {
                        visibleOrGone(!data.isLoadingMsg)
                        this.onClick {
                            clickListener?.onPlayAudioClick(data)
                        }
                    }

                    (viewHolder.findView(R.id.ivPlayAudio) as ImageView).tag = data
                    // This runs on every bind, so a row that scrolls back into view restarts the
                    // loop if its message is still playing.
                    playAudioAnim(viewHolder.findView(R.id.ivPlayAudio) as ImageView, data)

                    if (viewHolder is AIChatMessageViewHolder) viewHolder.bindMessage(
                        isMe = false,
                        data = data,
                        listener = clickListener
                    )

                    // 选择框
                    (viewHolder.findView(R.id.cbReceiveSelect) as CheckBox).apply {
                        visibleOrGone(data.isSelectState && !data.isLoadingMsg)
                        this.isChecked = data.isSelected
                    }

                    viewHolder.findView(R.id.viewReceiveSelectHotArea).apply {
                        visibleOrGone(data.isSelectState)
                        this.onClick {
                            if (data.isLoadingMsg) MessageDialog.show("有消息正在发送中...") else {
                                val cb = viewHolder.findView(R.id.cbReceiveSelect) as CheckBox
                                data.isSelected = !cb.isChecked //  选中状态
                                clickListener?.onMsgSelectToggle(data)
                            }
                        }
                    }

                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            }
        }
        // Child views with their own click handlers take their taps, so this fires only for taps
        // elsewhere on the row.
        viewHolder.itemView.onClick {
            clickListener?.onItemClick()
        }
    }

    /**
     * Returns false for any type other than the three constants.
     */
    private fun bindItem(
        position: Int,
        type: Int
    ): Boolean {
        return when (type) {
            CHAT_ITEM_TYPE_CONFIG -> {
                getItemViewType(position) == CHAT_ITEM_TYPE_CONFIG
            }

            CHAT_ITEM_TYPE_RECEIVE -> {
                getItemViewType(position) == CHAT_ITEM_TYPE_RECEIVE
            }

            CHAT_ITEM_TYPE_SEND -> {
                getItemViewType(position) == CHAT_ITEM_TYPE_SEND
            }

            else -> false
        }
    }

    /**
     * An unknown view type falls back to the config layout with a plain holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHAT_ITEM_TYPE_CONFIG -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_ai_chat_config, parent, false)
                BaseViewHolder(view)
            }

            CHAT_ITEM_TYPE_RECEIVE -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_ai_chat_recive, parent, false)
                // lifecycleOwner is passed only here, so setting it after this holder exists does
                // not reach it.
                AIChatMessageViewHolder(view, owner = lifecycleOwner)
            }

            CHAT_ITEM_TYPE_SEND -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.adapter_ai_chat_send, parent, false)

                AIChatMessageViewHolder(view, owner = lifecycleOwner)
            }

            else -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_ai_chat_config, parent, false)
                BaseViewHolder(view)
            }
        }
    }

    /**
     * This class calls onItemClick, onPlayAudioClick, onMsgSelectToggle and onConfigClick
     * directly. The same listener is also passed to AIChatMessageViewHolder.bindMessage.
     */
    interface ChatClickListener {

        fun onItemClick()

        fun onDeleteClick(data: Message)

        fun onMultiSelectClick(data: Message)

        fun onPlayAudioClick(data: Message)

        fun onMsgSelectToggle(data: Message)

        fun onConfigClick(data: ChatCat) // 配置点击回调
    }

    // 点击回调
    private var clickListener: ChatClickListener? = null

    /**
     * While this is null, playAudioAnim stores a null job and no frames change.
     */
    private var coroutineScope: CoroutineScope? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun setClickListener(listener: ChatClickListener) {
        clickListener = listener
    }

    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

}
