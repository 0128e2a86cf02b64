/*
 * A base dialog that exposes an optional string callback for its result.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.content.Context

import com.app.base.widget.dialog.BaseDialog

class SpeechResultDialog(context: Context) : BaseDialog(context) {
    
    // 结果回调
    var onResult: ((String) -> Unit)? = null
}
