/*
 * Drives the chat embedded in the home screen against the test server. Each test makes a new guest
 * through the launcher, opens HomeActivity, waits until the chat fragment shows its history, then
 * acts through real views and checks the adapter's Message and ChatCat items. History is checked
 * twice: first as paged in from the server, then, after the server's copy is deleted, as restored
 * from the local store. Sending, a quick card, a failed send and the input limit are covered after
 * that.
 */
package cn.garbevel.bxtapp.aichat

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.garbevel.bxtapp.aichat.ChatScreens.chatOf
import cn.garbevel.bxtapp.aichat.ChatScreens.messages
import cn.garbevel.bxtapp.aichat.ChatScreens.newGuest
import cn.garbevel.bxtapp.aichat.ChatScreens.openHome
import cn.garbevel.bxtapp.aichat.ChatScreens.post
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.aichat.ChatScreens.send
import cn.garbevel.bxtapp.aichat.ChatScreens.waitUntil
import cn.garbevel.bxtapp.data.model.ChatCat
import cn.garbevel.bxtapp.main.R
import com.app.base.debug.EnvironmentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AIChatFragmentTest {

    @Test
    fun historyIsPagedInFromTheServerThenRestoredFromTheLocalDb() {
        newGuest()
        // 51 exchanges = 102 messages on the server: two pages of 100
        for (i in 1..51) post("aimoss/chat/send_msg", """{"ty":1,"data":{"limit":1000,"prompt":"第${i}问","seq":0}}""")

        // Opening home loads all 102 messages, oldest first: question 1 is at the top and the 51st
        // reply, which quotes its question, is at the bottom.
        val first = messages(chatOf(openHome()))
        assertEquals(102, first.size)
        assertEquals("第1问", first.first().content)
        assertTrue(first.last().content.contains("「第51问」"))

        // With the server's history emptied, a second home can only show the same ids, in the same
        // order, from the local database.
        post("aimoss/chat/del_msg", """{"del_all":true,"msg_ids":[]}""")
        assertEquals(first.map { it.msg_id }, messages(chatOf(openHome())).map { it.msg_id })
    }

    @Test
    fun sendShowsTheReplyAndAQuickCardItsDefaultContent() {
        newGuest()
        val chat = chatOf(openHome())
        val cards = chat.chatAdapter.getDataList().filterIsInstance<ChatCat>()
        // A fresh guest's chat shows three quick cards.
        assertEquals(3, cards.size)

        val reply = send(chat, "你好")
        // The sent question sits just before its reply, and once the reply has come its msg_id
        // must not start with local_.
        val sent = messages(chat)[messages(chat).size - 2]
        assertEquals("你好", sent.content)
        assertFalse(sent.msg_id.startsWith("local_"))
        // With nothing said before, the reply reports 0 earlier messages of context.
        assertEquals("关于「你好」（参考前文 0 条消息）：这是根据你的问题整理的回答。", reply.content)

        // the card's click is throttled against the uptime clock (200 ms), which a test starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(chat, 0).findViewById<View>(R.id.containerConfigMsg).performClick()
        waitUntil { messages(chat).last().content == cards[0].content }
        // After tapping card 0, the newest message is the card's content and the one before it is
        // the card's prompt.
        assertEquals(cards[0].prompt, messages(chat)[messages(chat).size - 2].content)
    }

    @Test
    fun aSendTheServerNeverGetsIsMarkedFailed() {
        newGuest()
        // Points the app at an address where the test server is not listening, so the send gets no
        // answer.
        EnvironmentRegistry.newBuilder().put("接口环境", "http://127.0.0.1:1/").commit()
        val chat = chatOf(openHome())

        chat.requireView().findViewById<EditText>(R.id.etInputMsg).setText("你好")
        chat.requireView().findViewById<View>(R.id.ivSendMsg).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发送失败" }
        assertFalse(messages(chat).last().sendState)
        // The failed message is the last in the list; it keeps sendState false and its row shows
        // the error icon.
        assertEquals(View.VISIBLE, row(chat, chat.chatAdapter.getDataSize() - 1).findViewById<View>(R.id.ivSendError).visibility)
    }

    @Test
    fun inputIsCutAt1000Characters() {
        newGuest()
        val input = chatOf(openHome()).requireView().findViewById<EditText>(R.id.etInputMsg)
        // 1001 characters go in, the field keeps 1000, and a toast states the limit.
        input.setText("字".repeat(1001))
        assertEquals(1000, input.text.length)
        assertEquals("最多输入1000个字", ShadowToast.getTextOfLatestToast())
    }
}
