/*
 * Turns a press-and-hold on an image into start and stop signals for voice input; recording goes
 * through the shared VoiceManager, which the view creates and registers on its first press.
 */
package com.app.base.voice

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Hold to record: pressing tells the listener and starts recording, releasing tells the listener,
 * which stops it (the recogniser then delivers what it heard).
 */
class RecordVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface OnRecordListener {
        fun onRecordStart() {}

        fun onRecordStop() {}
    }

    private var recordListener: OnRecordListener? = null

    fun setRecordListener(listener: OnRecordListener) {
        recordListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // CANCEL counts as a release, so the pressed look is cleared and the stop signal still
        // comes when a parent takes over the gesture.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                recordListener?.onRecordStart()
                voiceManager().startRecording()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                recordListener?.onRecordStop()
            }
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view;
        // otherwise no UP would arrive.
        return true
    }

    private fun voiceManager(): VoiceManager =
        VoiceManager.getInstance() ?: VoiceManager().also { VoiceManager.setInstance(it) }
}
