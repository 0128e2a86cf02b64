package cn.garbevel.bxtapp.aichat.presentation

import cn.garbevel.bxtapp.aichat.data.Message

import com.syy.selecttext.ui.SelectTextTipPop

class SelectTextCopyListener(private val actions: AIChatMessageViewHolder, private val listener: AIChatAdapter.ChatClickListener?, message: Message) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        // Reads the selection when tapped, not when the listener is built.
        actions.copyAndReset(actions.selectedText)
    }
}
