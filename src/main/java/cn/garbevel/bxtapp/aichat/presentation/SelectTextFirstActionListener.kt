package cn.garbevel.bxtapp.aichat.presentation

import cn.garbevel.bxtapp.aichat.data.Message

import com.syy.selecttext.ui.SelectTextTipPop

class SelectTextFirstActionListener(holder: AIChatMessageViewHolder, private val listener: AIChatAdapter.ChatClickListener?, private val message: Message) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        // Forwards this message to onSendErrorClick; does nothing when no listener is set.
        listener?.onSendErrorClick(message)
    }
}
