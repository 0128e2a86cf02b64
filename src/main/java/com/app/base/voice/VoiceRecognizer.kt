package com.app.base.voice

import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer

/**
 * One listening session at a time on the engine VoiceRecordManager created: start() listens,
 * stop() ends it and the heard text arrives in the listener's onResult.
 */
class VoiceRecognizer {

    private var listener: RecognizerListener? = null

    private val resultBuffer = StringBuffer()

    private val engineListener = object : com.iflytek.cloud.RecognizerListener {
        override fun onBeginOfSpeech() {
            resultBuffer.setLength(0)
            listener?.onBeginOfSpeech()
        }

        override fun onResult(result: RecognizerResult, isLast: Boolean) {
            resultBuffer.append(result.resultString)
            if (isLast) {
                listener?.onResult(resultBuffer)
            }
        }

        override fun onError(error: SpeechError) {
            listener?.onError(error.errorCode)
        }
    }

    fun setRecognizerListener(listener: RecognizerListener?) {
        this.listener = listener
    }

    fun start() {
        SpeechRecognizer.getRecognizer().startListening(engineListener)
    }

    fun stop() {
        SpeechRecognizer.getRecognizer().stopListening()
    }

    abstract class RecognizerListener {

        abstract fun onBeginOfSpeech()

        /**
         * resultBuffer holds the whole text heard in this session.
         */
        abstract fun onResult(resultBuffer: StringBuffer)

        abstract fun onError(errorCode: Int)
    }

    companion object {

        /**
         * The shared recogniser; callers create it when it is still null.
         */
        @JvmStatic
        var instance: VoiceRecognizer? = null
    }
}
