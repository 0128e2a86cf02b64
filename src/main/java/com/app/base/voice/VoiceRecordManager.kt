package com.app.base.voice

import android.content.Context
import com.iflytek.cloud.SpeechRecognizer

/**
 * Owns the speech recognition engine of the app: init creates it once.
 */
class VoiceRecordManager private constructor() {

    fun init(context: Context) {
        if (SpeechRecognizer.getRecognizer() == null) {
            SpeechRecognizer.createRecognizer(context.applicationContext, null)
        }
    }

    companion object {

        private val INSTANCE = VoiceRecordManager()

        @JvmStatic
        fun getInstance(): VoiceRecordManager = INSTANCE
    }
}
