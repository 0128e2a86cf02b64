/*
 * Implements LoadingView with a single Dialog that is built on the first showLoading and reused
 * afterwards. Each showLoading reapplies the message, cancelability and dim, then shows the dialog
 * if it is hidden; hideLoading dismisses it. messageView is assigned inside createDialog, so it is
 * set whenever the dialog exists.
 */
package com.android.base.app.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

/**
 * The default [LoadingView]: a small dialog with a progress bar and a message; messages are toasts.
 */
class LoadingDialog(private val context: Context) : LoadingView {

    private var dialog: Dialog? = null
    private var messageView: TextView? = null

    override fun showLoading(message: CharSequence, cancelable: Boolean, hasBg: Boolean) {
        val current = dialog ?: createDialog().also { dialog = it }
        messageView?.text = message
        // An empty message hides the text view, leaving only the progress bar in the box.
        messageView?.visibility = if (message.isEmpty()) TextView.GONE else TextView.VISIBLE
        current.setCancelable(cancelable)
        current.setCanceledOnTouchOutside(cancelable)
        if (hasBg) {
            // 0.5 dims the window behind the dialog halfway; 0 leaves it undimmed.
            current.window?.setDimAmount(0.5f)
        } else {
            current.window?.setDimAmount(0f)
        }
        // A repeated call while the dialog is showing only updates its content and settings.
        if (!current.isShowing) {
            current.show()
        }
    }

    override fun hideLoading() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showMessage(message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Before the first showLoading there is no dialog, so this does nothing; the next showLoading
     * sets cancelability itself.
     */
    override fun setLoadingCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    private fun createDialog(): Dialog {
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
        }
        messageView = TextView(context).also { content.addView(it) }
        return Dialog(context).apply {
            setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
