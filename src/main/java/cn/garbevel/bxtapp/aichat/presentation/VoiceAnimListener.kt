/*
 * On record start, hands the dialog's animation image to initRecognizer; on stop, hides that image
 * and stops recording through the shared VoiceManager.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.widget.ImageView

import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.invisible
import com.app.base.voice.RecordVoiceView
import com.app.base.voice.VoiceManager

open class VoiceAnimListener(private val dialog: AIChatVoiceDialog) : RecordVoiceView.OnRecordListener {
    override fun onRecordStart() {
        val ivAnimVoice = dialog.findViewById<ImageView>(R.id.ivAnimVoice2)!!
        dialog.initRecognizer(ivAnimVoice)
    }
    
    override fun onRecordStop() {
        val ivAnimVoice = dialog.findViewById<ImageView>(R.id.ivAnimVoice2)!!
        ivAnimVoice.invisible()
        // Creates a VoiceManager under a class lock when none is set, rechecking inside the lock
        // so two callers here cannot both install one.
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
