/*
 * Keeps one process-wide VoiceManager slot that callers fill when it is null; each recording runs
 * on the single shared VoiceRecognizer, which the first start creates.
 */
package com.app.base.voice

/**
 * Starts and stops voice recording, which feeds the shared VoiceRecognizer.
 */
class VoiceManager {

    fun startRecording() {
        val recognizer = VoiceRecognizer.instance ?: VoiceRecognizer().also { VoiceRecognizer.instance = it }
        recognizer.start()
    }

    fun stopRecording() {
        // Does nothing when no recording was ever started.
        VoiceRecognizer.instance?.stop()
    }

    companion object {

        private var instance: VoiceManager? = null

        @JvmStatic
        fun getInstance(): VoiceManager? = instance

        @JvmStatic
        fun setInstance(manager: VoiceManager) {
            instance = manager
        }
    }
}
