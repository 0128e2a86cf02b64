/*
 * Handles the chat fragment's record button: a start needs the network check to pass and no
 * message to be sending before voice input begins, and a stop halts recording on the shared
 * VoiceManager.
 */
package cn.garbevel.bxtapp.aichat.presentation

import com.app.base.AppContext
import com.app.base.voice.RecordVoiceView
import com.app.base.voice.VoiceManager
import com.app.base.widget.dialog.MessageDialog

class VoiceRecordListener(private val fragment: AIChatFragment) : RecordVoiceView.OnRecordListener {
    override fun onRecordStart() {
        // When checkNetwork returns false, the start is ignored and this code shows no message.
        if (AppContext.instance.checkNetwork(true)) {
            if (fragment.sending) {
                MessageDialog.show("有消息正在发送中...")
            } else {
                fragment.startVoiceInput()
            }
        }
    }
    
    override fun onRecordStop() {
        if (VoiceManager.getInstance() == null) {
            synchronized(VoiceManager::class.java) {
                if (VoiceManager.getInstance() == null) {
                    VoiceManager.setInstance(VoiceManager())
                }
            }
        }
        VoiceManager.getInstance()!!.stopRecording()
    }
}
