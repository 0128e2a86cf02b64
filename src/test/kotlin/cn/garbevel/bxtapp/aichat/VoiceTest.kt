/*
 * Tests voice input and reading replies aloud in the home chat. touch hands a bare MotionEvent to
 * a view's touch handling. Recognition is fed through SpeechRecognizer.hear, and speech is checked
 * through SpeechSynthesizer's parameters and InAppVoiceManager's state. The record flow runs
 * press, dialog, release, recognised text and OK, then waits for the reply that quotes that text.
 */
package cn.garbevel.bxtapp.aichat

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import cn.garbevel.bxtapp.aichat.ChatScreens.chatOf
import cn.garbevel.bxtapp.aichat.ChatScreens.messages
import cn.garbevel.bxtapp.aichat.ChatScreens.newGuest
import cn.garbevel.bxtapp.aichat.ChatScreens.openHome
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.aichat.ChatScreens.send
import cn.garbevel.bxtapp.aichat.ChatScreens.waitUntil
import cn.garbevel.bxtapp.aichat.presentation.AIChatVoiceDialog
import cn.garbevel.bxtapp.main.R
import com.app.base.AppContext
import com.app.base.voice.InAppVoiceManager
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoiceTest {

    private fun touch(view: View, action: Int) {
        // A single event at (1, 1) with down time and event time 0, dispatched as if a finger
        // touched the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
    }

    @Test
    fun heldRecordButtonFillsTheDialogAndOkSendsIt() {
        // The audio permission is granted before anything is pressed, so recording can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        newGuest()
        val chat = chatOf(openHome())
        chat.requireView().findViewById<View>(R.id.btnLeft).performClick()
        val record = chat.requireView().findViewById<View>(R.id.ivVoice)

        touch(record, MotionEvent.ACTION_DOWN)
        // Pressing the record button opens AIChatVoiceDialog.
        val dialog = ShadowDialog.getLatestDialog() as AIChatVoiceDialog
        dialog.findViewById<View>(R.id.tvOK)!!.performClick()
        // OK with no recognised text only shows a toast saying the message cannot be empty.
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast())
        // released before anything was said
        touch(record, MotionEvent.ACTION_UP)
        // Releasing before anything is heard shows a toast asking for a long press.
        assertEquals("请长按按钮", ShadowToast.getTextOfLatestToast())

        // the dialog's own record button: its animation shows while held, releasing stops recording
        val again = dialog.findViewById<View>(R.id.ivRecordVoice)!!
        val anim = dialog.findViewById<View>(R.id.ivAnimVoice2)!!
        touch(again, MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, anim.visibility)
        // hear sets the text the recognizer reports for this recording.
        SpeechRecognizer.hear("今天天气")
        touch(again, MotionEvent.ACTION_UP)
        // Releasing hides the animation as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, anim.visibility)
        // The recognised text reaches the dialog's field later, so the test waits for it.
        waitUntil { dialog.findViewById<EditText>(R.id.etResult)!!.text.toString() == "今天天气" }
        dialog.findViewById<View>(R.id.tvOK)!!.performClick()
        assertFalse(dialog.isShowing)
        // OK closes the dialog and sends the text; the server's reply quotes it.
        waitUntil { messages(chat).lastOrNull()?.content?.contains("「今天天气」") == true }
    }

    @Test
    fun aReplyIsSpokenWithTheStoredRoleAndASecondTapStopsIt() {
        newGuest()
        // The role is stored before the chat opens.
        AppContext.storageManager().stableStorage().putString("voice_role", "xiaofeng")
        val chat = chatOf(openHome())
        val reply = send(chat, "你好")
        // The last adapter row is the reply's, which holds the play control.
        val play = row(chat, chat.chatAdapter.getDataSize() - 1).findViewById<View>(R.id.containerPlayAudio)

        play.performClick()
        waitUntil { reply.isPlayVoiceIng }
        assertTrue(InAppVoiceManager.getInstance().isPlaying)
        // The synthesizer's voice_name comes from the stored voice_role.
        assertEquals("xiaofeng", SpeechSynthesizer.getSynthesizer().getParameter("voice_name"))

        play.performClick()
        assertFalse(InAppVoiceManager.getInstance().isPlaying)
        // A second tap on the same control stops playback and clears the message's playing flag.
        assertFalse(reply.isPlayVoiceIng)
    }
}
