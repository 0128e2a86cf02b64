package com.app.base.voice.speech

/**
 * Progress of reading a text aloud.
 */
interface SpeakListener {

    fun onSpeakBegin()

    fun onSpeakEnd()

    fun onError(errorCode: Int)
}
