package com.app.base.voice

import android.content.Context
import com.app.base.AppContext
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener

/**
 * Reads texts aloud with the speech synthesiser, in the voice stored under "voice_role"
 * ("xiaoyu" until the user picks another).
 */
class InAppVoiceManager private constructor() {

    interface PlayCallback {
        fun onStart(text: String)

        fun onComplete(text: String)
    }

    var isPlaying: Boolean = false
        private set

    fun init(context: Context) {
        if (SpeechSynthesizer.getSynthesizer() == null) {
            SpeechSynthesizer.createSynthesizer(context.applicationContext, null)
        }
    }

    /**
     * Speaks text; the callback hears when speaking starts and when it has finished.
     */
    fun play(text: String, callback: PlayCallback) {
        val synthesizer = SpeechSynthesizer.getSynthesizer()
        val role = AppContext.storageManager().stableStorage().getString("voice_role", "xiaoyu")
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, role)
        isPlaying = true
        synthesizer.startSpeaking(text, object : SynthesizerListener {
            override fun onSpeakBegin() {
                callback.onStart(text)
            }

            override fun onCompleted(error: SpeechError?) {
                isPlaying = false
                callback.onComplete(text)
            }
        })
    }

    /**
     * Ends the current reading at once; its callback hears nothing more.
     */
    fun stop() {
        SpeechSynthesizer.getSynthesizer()?.stopSpeaking()
        isPlaying = false
    }

    companion object {

        private val INSTANCE = InAppVoiceManager()

        @JvmStatic
        fun getInstance(): InAppVoiceManager = INSTANCE
    }
}
