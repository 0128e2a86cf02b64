package com.app.base.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * A question with a confirm button ("确定" unless positiveText says otherwise) and a cancel button.
 * Cancelling, by the button or by backing out, runs the onCancel action.
 */
class ConfirmDialog(context: Context) : AlertDialog(context) {

    private var positiveText: CharSequence = "确定"
    private var positiveAction: ((ConfirmDialog) -> Unit)? = null
    private var cancelAction: ((ConfirmDialog) -> Unit)? = null

    fun positiveText(text: CharSequence) {
        positiveText = text
    }

    fun onPositive(action: (ConfirmDialog) -> Unit) {
        positiveAction = action
    }

    fun onCancel(action: (ConfirmDialog) -> Unit) {
        cancelAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setButton(BUTTON_POSITIVE, positiveText) { _, _ -> positiveAction?.invoke(this) }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> cancelAction?.invoke(this) }
        setOnCancelListener { cancelAction?.invoke(this) }
        super.onCreate(savedInstanceState)
    }
}
