/*
 * Binds one chat bubble's text to a long-press text-selection helper and to a
 * copy/delete/multi-select popup, and closes both when the shared dismiss channel fires.
 * bindMessage picks the sent or received view ids by isMe. It returns early with a fixed
 * long-press listener for local loading messages and for items in select state. Otherwise it
 * builds a SelectTextHelper whose listener opens the popup, records the selected text and opens a
 * dialog on a quick second click. selectedText, tipPop and selectHelper carry state between these
 * callbacks, and findCachedViewById caches view lookups for the holder.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.Logger
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.recycler.ContainerViewHolder
import com.blankj.utilcode.util.ClipboardUtils
import com.app.base.livedata.base.GlobalLiveBus
import com.app.base.widget.dialog.MessageDialog
import com.syy.selecttext.base.OnSelectListener
import com.syy.selecttext.base.SelectTextHelper
import com.syy.selecttext.ui.SelectTextDialog
import com.syy.selecttext.ui.SelectTextTipPop

/** AI Chat 消息 Item ViewHolder */
class AIChatMessageViewHolder(itemView: View, owner: LifecycleOwner?) : ContainerViewHolder(itemView) {

    /**
     * Reassigned on every bindMessage to either the sent or the received text view.
     */
    private var textView: TextView? = null
    private var messageContainer: View? = null
    /**
     * The early returns in bindMessage leave this field holding whatever an earlier bind built.
     */
    private var selectHelper: SelectTextHelper? = null
    /**
     * Holds only the popup made by the latest showItemPopup, so dismissTipPop can close only that
     * one.
     */
    private var tipPop: SelectTextTipPop? = null
    /**
     * Time of the first click of a pair for showSelectDialog's 500 ms check. It is set back to 0
     * once the dialog opens.
     */
    private var lastShowTime = 0L

    init {
        //监听一些操作后，popwindow 和 tipPop 消失
        owner?.let {
            // The observer is tied to the owner's lifecycle, so a holder built with a null owner
            // never reacts to AIChatScrollListener's dismiss posts.
            GlobalLiveBus.instance.attach("receiver_select_pop_dismiss", it)
            GlobalLiveBus.instance.channel<Boolean>("receiver_select_pop_dismiss").observe(it, Observer<Boolean> {
                dismissTipPop()
                dismissOperateWindow()
                resetSelectHelper()
            })
        }
    }

    private fun showItemPopup(containerView: View, message: Message, listener: AIChatAdapter.ChatClickListener?) {
        // Each call makes a new popup anchored on the message container, with copy, delete and
        // multi-select items.
        tipPop = SelectTextTipPop(AppHelpers.currentActivity(), containerView, true)
        tipPop?.addItem(R.drawable.icon_chat_copy, R.string.copy, SelectTextCopyListener(this))
        tipPop?.addItem(R.drawable.icon_chat_delete, R.string.delete, SelectTextDeleteListener(listener, message))
        tipPop?.addItem(R.drawable.icon_chat_multiple, R.string.select, SelectTextMultiSelectListener(listener, message))
        tipPop?.show()
    }

    // 复制文字
    var selectedText: String = ""
        /**
         * Written only by onTextSelected. The helper's copy item reads it when clicked.
         */
        private set

    /**
     * Created on first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedViewById(@IdRes viewId: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view = cache[viewId]
        // The check is on the stored value, so an id that resolved to null is looked up again on
        // every call.
        if (view == null) {
            // With no containerView this returns null and caches nothing.
            val container = containerView ?: return null
            view = container.findViewById<View>(viewId)
            cache[viewId] = view
        }
        return view
    }

    fun bindMessage(isMe: Boolean, data: Message, listener: AIChatAdapter.ChatClickListener?) {
        // If the view is missing, textView is null and the later ?. calls do nothing.
        textView = findCachedViewById(if (isMe) R.id.tvSendTextMsg else R.id.tvReceiveTextMsg) as TextView?
        if (data.msg_id.isNotEmpty() && data.msg_id.startsWith("local_") && data.isLoadingMsg) {
            textView?.setOnLongClickListener(LongClickActions.SENDING_TIP)
            return
        }
        if (data.isSelectState) {
            //多选状态如果 使用上面的方式TextView长按监听不生效
            textView?.setOnLongClickListener(LongClickActions.NO_OP)
            // NO_OP consumes the long press, so nothing else responds in select state.
            return
        }

        //line selection tip pop
        messageContainer = findCachedViewById(if (isMe) R.id.containerSendMsg else R.id.containerReceiveMsg)
        // Each full bind builds a new helper. The highlight colour depends on which side the
        // message is on.
        selectHelper = SelectTextHelper.Builder(textView)
                .setSelectedColor(AppHelpers.currentActivity().getColor(if (isMe) R.color.app_main_b1 else R.color.app_main_b0))
                .setScrollShow(true)
                .setSelectedAllNoPop(true)
                .addItem(R.drawable.icon_chat_copy, R.string.copy, object : SelectTextHelper.Builder.onSeparateItemClickListener {
                    override fun onClick() {
                        // Reads the property at click time, so it copies the text from the latest
                        // onTextSelected.
                        copyAndReset(selectedText)
                    }
                })
                .build()
        selectHelper?.setSelectListener(object : OnSelectListener {

            override fun onScrolling() {
                dismissTipPop()
            }

            override fun onSelectAllShowCustomPop() {
                //全选
                messageContainer?.let { showItemPopup(it, data, listener) }
            }

            override fun onTextSelected(content: CharSequence) {
                selectedText = content.toString()
            }

            override fun onReset() {
                dismissOperateWindow()
            }

            override fun onClick(v: View) {
                //排除左右两边的输入空格
                val originText = textView?.text.toString()
                // The trim drops every char up to ' ', so "  hi\n" becomes "hi".
                showSelectDialog(originText.trim { it <= ' ' })
            }

            override fun onDismissCustomPop() {
                dismissTipPop()
            }
        })
    }

    /**
     * kind 0 shows the sending notice and consumes the press. kind 1 only consumes it. Both are
     * companion singletons shared by every holder.
     */
    class LongClickActions(private val kind: Int) : View.OnLongClickListener {


        companion object {
            val SENDING_TIP = LongClickActions(0)

            val NO_OP = LongClickActions(1)
        }

        override fun onLongClick(v: View?): Boolean {
            when (kind) {
                0 -> {
                    MessageDialog.show("有消息正在发送中...")
                    return true
                }
                1 -> {
                    return true
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    private fun dismissTipPop() {
        tipPop?.dismiss()
    }

    private fun dismissOperateWindow() {
        selectHelper?.dismissOperateWindow()
    }

    private fun resetSelectHelper() {
        selectHelper?.reset()
    }

    private fun showSelectDialog(text: String) {
        try {
            // Example: clicks at 1000 and 1300 ms. The first only stores 1000. The second is 300
            // ms later, under 500, so it opens the dialog and resets the time to 0, and a third
            // click starts a new pair.
            if (System.currentTimeMillis() - lastShowTime < 500) {
                lastShowTime = 0L
                val context = AppHelpers.currentActivity()
                SelectTextDialog(context, text).show()
            } else {
                lastShowTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            // Failures from the dialog are logged and not rethrown.
            Logger.error("error: $e")
        }
    }

    fun copyAndReset(selectedText: String) {
        // Copies first, then clears the selection, then shows the success notice.
        ClipboardUtils.copyText(selectedText)
        selectHelper?.reset()
        MessageDialog.show("复制成功")
    }
}
