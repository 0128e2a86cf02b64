package cn.garbevel.bxtapp.aichat.presentation

import cn.garbevel.bxtapp.aichat.data.Message

import com.syy.selecttext.ui.SelectTextTipPop

class SelectTextMultiSelectListener(private val listener: AIChatAdapter.ChatClickListener?, private val message: Message) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        // Forwards this message to onMultiSelectClick; does nothing when no listener is set.
        listener?.onMultiSelectClick(message)
    }
}
