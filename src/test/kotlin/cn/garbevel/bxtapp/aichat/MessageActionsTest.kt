/*
 * Checks the long-press menu on chat messages. Copy puts a reply on the clipboard, delete removes
 * one message, and multi-select plus the delete button removes several. Afterwards a fresh home
 * must show the same shortened history from the local store. act finds a row's text view, opens
 * the popup with a long press and taps an entry by its label. Positions are looked up in the
 * adapter's full list, which also holds the quick cards.
 */
package cn.garbevel.bxtapp.aichat

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.bxtapp.aichat.ChatScreens.chatOf
import cn.garbevel.bxtapp.aichat.ChatScreens.messages
import cn.garbevel.bxtapp.aichat.ChatScreens.newGuest
import cn.garbevel.bxtapp.aichat.ChatScreens.openHome
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.aichat.ChatScreens.send
import cn.garbevel.bxtapp.aichat.ChatScreens.texts
import cn.garbevel.bxtapp.aichat.ChatScreens.waitUntil
import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment
import cn.garbevel.bxtapp.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {

    /** Long-presses the message text at position, then taps the tip-pop entry named action. */
    private fun act(chat: AIChatFragment, position: Int, action: String) {
        // A row has either the received or the sent text view, so when the received lookup returns
        // null the sent one is used.
        val text = row(chat, position).findViewById<TextView>(R.id.tvReceiveTextMsg)
            ?: row(chat, position).findViewById(R.id.tvSendTextMsg)
        text.performLongClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // For the replies it is used on here, the popup holds exactly these three labels, in this
        // order.
        assertEquals(listOf("复制", "删除", "多选"), texts(pop))
        (0 until (pop as ViewGroup).childCount).map { pop.getChildAt(it) as TextView }
            .first { it.text == action }.performClick()
    }

    @Test
    fun copyDeleteAndMultiSelectDelete() {
        newGuest()
        val chat = chatOf(openHome())
        val first = send(chat, "一")
        val second = send(chat, "二")
        // Adapter positions count quick cards too, so a message's position is found by msg_id in
        // the whole data list rather than in messages(chat).
        fun position(id: String) = chat.chatAdapter.getDataList().indexOfFirst { it is Message && it.msg_id == id }

        act(chat, position(second.msg_id), "复制")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the second reply's full content as the clip's first item.
        assertEquals(second.content, clipboard.primaryClip!!.getItemAt(0).text.toString())

        act(chat, position(second.msg_id), "删除")
        // Delete takes effect asynchronously, so the test waits for the reply's id to leave the
        // list.
        waitUntil { messages(chat).none { it.msg_id == second.msg_id } }

        // multi-select: the first reply is selected by the action, the question before it by its hot area
        act(chat, position(first.msg_id), "多选")
        val question = messages(chat)[messages(chat).indexOf(first) - 1]
        row(chat, position(question.msg_id)).findViewById<View>(R.id.viewSendSelectHotArea).performClick()
        chat.requireView().findViewById<View>(R.id.btnDel).performClick()
        waitUntil { messages(chat).none { it.msg_id == first.msg_id || it.msg_id == question.msg_id } }
        // Of the four messages (question 一, its reply, question 二, its reply), only question 二 is
        // left.
        assertEquals(1, messages(chat).size)

        // the local history lost them too
        val again = messages(chatOf(openHome())).map { it.msg_id }
        // A newly opened home, reading local history, must show exactly the ids left on screen,
        // without the deleted reply.
        assertEquals(messages(chat).map { it.msg_id }, again)
        assertFalse(again.contains(second.msg_id))
    }
}
