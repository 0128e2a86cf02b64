/*
 * Handles the voice dialog's two buttons, chosen by kind. kind 0 stops the shared recognizer and
 * closes the dialog. kind 1 closes it and hands the non-empty result text to builder.onResult.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.view.View
import android.widget.EditText
import cn.garbevel.bxtapp.main.R
import com.app.base.voice.VoiceRecognizer
import com.app.base.widget.dialog.MessageDialog

class VoiceDialogClickListener(private val kind: Int, private val target: AIChatVoiceDialog, private val builder: SpeechResultDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Creates the singleton if it is missing, so that stop() always has an instance.
                if (VoiceRecognizer.instance == null) {
                    synchronized(VoiceRecognizer::class.java) {
                        if (VoiceRecognizer.instance == null) {
                            VoiceRecognizer.instance = VoiceRecognizer()
                        }
                    }
                }
                VoiceRecognizer.instance!!.stop()
                target.dismiss()
            }
            1 -> {
                //点击确定按钮
                val text = target.findViewById<EditText>(R.id.etResult)!!.text.toString()
                // Empty text keeps the dialog open. Whitespace such as "  " counts as non-empty
                // and passes.
                if (text.isEmpty()) {
                    MessageDialog.show("信息不能为空")
                } else {
                    // Dismissed before onResult, and the text is read again after the dismiss.
                    target.dismiss()
                    // onResult is nullable. When it is null, OK only closes the dialog.
                    builder.onResult?.let { it(target.findViewById<EditText>(R.id.etResult)!!.text.toString()) }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
