/*
 * Covers the reset button on the home screen and opening an assistant's chat. Reset is checked
 * through the seq the chat view model takes and the context count that the server's reply reports.
 * The assistant path goes from the assistant tab's list to AIChatActivity, built from the intent
 * home started, and waits for its first question and answer.
 */
package cn.garbevel.bxtapp.aichat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.aichat.ChatScreens.chatOf
import cn.garbevel.bxtapp.aichat.ChatScreens.messages
import cn.garbevel.bxtapp.aichat.ChatScreens.newGuest
import cn.garbevel.bxtapp.aichat.ChatScreens.openHome
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.aichat.ChatScreens.send
import cn.garbevel.bxtapp.aichat.ChatScreens.texts
import cn.garbevel.bxtapp.aichat.ChatScreens.waitUntil
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantFragment
import cn.garbevel.bxtapp.main.R
import com.app.base.AppContext
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResetAndAssistantTest {

    @Test
    fun resetTakesTheSeqOfTheNewestMessageSoTheNextReplyHasNoContextAndItsTipShowsOnce() {
        newGuest()
        val home = openHome()
        val tip = home.findViewById<View>(R.id.containerResetTip)
        assertEquals(View.VISIBLE, tip.visibility)
        // A new guest sees the reset tip, and the show_reset_tip flag is stored as true.
        assertTrue(AppContext.storageManager().stableStorage().getBoolean("show_reset_tip", false))
        val chat = chatOf(home)
        send(chat, "你好")
        val reply = send(chat, "再见")
        // Before the reset, the reply counts two earlier messages: the first question and its
        // reply.
        assertTrue(reply.content.contains("参考前文 2 条消息"))

        home.findViewById<View>(R.id.btnReset).performClick()
        // Reset gives the view model the seq of the newest message, the last reply, and the next
        // reply then counts no earlier messages.
        waitUntil { chat.viewModel.seq == reply.seq }
        assertTrue(send(chat, "重来").content.contains("参考前文 0 条消息"))
        assertEquals(View.GONE, tip.visibility)
        // After the reset the tip is gone, both on this home and on a newly opened one.
        assertEquals(View.GONE, openHome().findViewById<View>(R.id.containerResetTip).visibility)
    }

    @Test
    fun anAssistantOpensItsChatWithTitlePromptAndDefaultContent() {
        newGuest()
        val home = openHome()
        home.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_tab_personal_assistant
        val assistants = home.supportFragmentManager.findFragmentByTag(AssistantFragment::class.java.name) as AssistantFragment
        val list = assistants.requireView().findViewById<RecyclerView>(R.id.rvAssistantList)
        // Row 1 of the assistant list is the one whose chat is titled 翻译助手.
        row(list, 1).performClick()

        // The test builds the activity itself from the intent home asked for.
        val activity = Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(texts(activity.findViewById<View>(R.id.NbChat)).contains("翻译助手"))
        lateinit var chat: AIChatFragment
        waitUntil {
            chat = activity.supportFragmentManager.findFragmentByTag("AIChatFragment") as AIChatFragment? ?: return@waitUntil false
            // The chat is ready once it holds two messages and the second has finished loading.
            messages(chat).size == 2 && !messages(chat)[1].isLoadingMsg
        }
        // The assistant's prompt is shown as the question and its default content as the answer.
        assertEquals(listOf("请作为翻译助手帮我翻译", "你好，我是翻译助手，把要翻译的内容发给我吧。"), messages(chat).map { it.content })
    }
}
