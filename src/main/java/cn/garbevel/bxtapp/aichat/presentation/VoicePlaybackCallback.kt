/*
 * Links text-to-speech playback of one message to the chat list: begin makes it the fragment's
 * playing message and flags it as playing, end clears the flag, and each change refreshes that
 * item in the adapter.
 */
package cn.garbevel.bxtapp.aichat.presentation

import cn.garbevel.bxtapp.aichat.data.Message

import com.app.base.voice.speech.SpeakListener
import com.app.base.widget.dialog.MessageDialog

class VoicePlaybackCallback(
    private val fragment: AIChatFragment,
    private val message: Message
) : SpeakListener {
    override fun onSpeakBegin() {
        fragment.playingMessage = message
        message.isPlayVoiceIng = true
        fragment.chatAdapter.notifyElementChanged(message)
    }
    
    override fun onSpeakEnd() {
        message.isPlayVoiceIng = false
        fragment.chatAdapter.notifyElementChanged(message)
    }
    
    override fun onError(errorCode: Int) {
        MessageDialog.show("转换语音失败")
    }
}
