package cn.garbevel.bxtapp.aichat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.TestServer
import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.home.presentation.bxt.BxtFragment
import cn.garbevel.bxtapp.launcher.LauncherActivity
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.AppAgreementDialog
import cn.garbevel.library.net.NetLibary
import com.app.base.AppContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The chat screens as the app reaches them: launcher (agree) for a new guest, then home with the chat tab. */
object ChatScreens {

    /** A fresh install: no serial key or token yet, so the launcher's config fetch makes a new guest user. */
    fun newGuest() {
        TestServer.use()
        NetLibary.getInstance().addPublicHead(mapOf("serial-k" to ""))
        NetLibary.setUserToken("")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        (launcher.supportFragmentManager.findFragmentByTag("agreement") as AppAgreementDialog)
            .requireView().findViewById<View>(R.id.dialogDesTvOk).performClick()
    }

    fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** The chat embedded in the home's first tab, once its history is shown. */
    fun chatOf(home: HomeActivity): AIChatFragment {
        val bxt = home.supportFragmentManager.findFragmentByTag(BxtFragment::class.java.name) as BxtFragment
        lateinit var chat: AIChatFragment
        waitUntil {
            chat = bxt.childFragmentManager.findFragmentByTag("AIChatFragment") as AIChatFragment? ?: return@waitUntil false
            chat.view?.findViewById<View>(R.id.rvChat)?.visibility == View.VISIBLE
        }
        return chat
    }

    fun messages(chat: AIChatFragment): List<Message> = chat.chatAdapter.getDataList().filterIsInstance<Message>()

    /** Sends through the input box and waits for the stand-in's reply. */
    fun send(chat: AIChatFragment, text: String): Message {
        chat.requireView().findViewById<TextView>(R.id.etInputMsg).text = text
        chat.requireView().findViewById<View>(R.id.ivSendMsg).performClick()
        waitUntil { messages(chat).lastOrNull()?.content?.contains("「$text」") == true }
        return messages(chat).last()
    }

    /** The chat's row showing position, laid out. */
    fun row(chat: AIChatFragment, position: Int): View = row(chat.requireView().findViewById(R.id.rvChat), position)

    /** The list's row showing position, laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        lateinit var row: View
        waitUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
        return row
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (its clock stepMs a step) until condition holds; background work gets real time. */
    fun waitUntil(timeoutMs: Long = 5000, stepMs: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** A request to the stand-in server as the signed-in user's app would send it. */
    fun post(path: String, json: String): String {
        val connection = URL(TestServer.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("serial-k", AppContext.appDataSource().user().sk)
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }
}
