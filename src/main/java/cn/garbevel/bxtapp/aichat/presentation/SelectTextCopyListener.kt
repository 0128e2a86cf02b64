/*
 * Copies the holder's selected text via copyAndReset when the selection popup's separate item is
 * clicked.
 */
package cn.garbevel.bxtapp.aichat.presentation

import com.syy.selecttext.ui.SelectTextTipPop

class SelectTextCopyListener(private val holder: AIChatMessageViewHolder) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        holder.copyAndReset(holder.selectedText)
    }
}
