package cn.garbevel.bxtapp.aichat.presentation

import cn.garbevel.bxtapp.aichat.data.Message

import com.syy.selecttext.ui.SelectTextTipPop

class SelectTextDeleteListener(private val listener: AIChatAdapter.ChatClickListener?, private val message: Message) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        // Forwards this message to onDeleteClick; does nothing when no listener is set.
        listener?.onDeleteClick(message)
    }
}
