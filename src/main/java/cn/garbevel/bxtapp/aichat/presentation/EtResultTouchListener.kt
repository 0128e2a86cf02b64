/*
 * Hides the dialog's bottom and result views when the etResult field is touched.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.view.MotionEvent
import android.view.View

import cn.garbevel.bxtapp.main.R

internal class EtResultTouchListener(private val dialog: AIChatVoiceDialog) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view.id == R.id.etResult){
            dialog.refreshResultViews(isShowBottom = false, isShowResult = false)
        }
        // Returning false leaves the event unconsumed for the view's own handling.
        return false
    }
}
