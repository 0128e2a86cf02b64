package cn.garbevel.bxtapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.garbevel.bxtapp.launcher.LauncherActivity
import cn.garbevel.bxtapp.main.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The start command (README): plays the host for the app's own start. It starts the stand-in API
 * server, launches LauncherActivity, steps the main looper, starts each activity the app asks for,
 * destroys each one that finishes (pause, stop, destroy, as Android does) and prints every activity
 * that comes to the front with its visible texts. The user's one tap is
 * "agree" in the first-run agreement dialog; then the app is started a second time, as a user
 * would, and reaches home.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {

    @Test
    fun start() {
        println("stand-in API server: " + TestServer.use().baseUrl())
        var front: Activity = launch(Intent(Intent.ACTION_MAIN).setClass(
            org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity::class.java))
        (front as FragmentActivity).supportFragmentManager.findFragmentByTag("agreement")
            ?.requireView()?.findViewById<View>(R.id.dialogDesTvOk)?.performClick()
        front = follow(front)
        front = follow(launch(Intent(front, LauncherActivity::class.java)))
        println("front: " + front.javaClass.name)
    }

    private val running = ArrayList<ActivityController<out Activity>>()

    /** Starts what the app asked for, until nothing more is asked. */
    private fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            idle()
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            activity = launch(next)
        }
    }

    /** Steps the main looper, then destroys the activities that have finished. */
    private fun idle() {
        step()
        running.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            running.remove(it)
            println("destroyed: " + it.get().javaClass.simpleName)
        }
    }

    /** One second of the main looper, in steps that give the app's background threads real time too. */
    private fun step() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun launch(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className)
            .asSubclass(Activity::class.java), intent).setup()
        running.add(controller)
        val activity = controller.get()
        step()
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.forEach { d -> d.dialog?.window?.let { collect(it.decorView, texts) } }
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        return activity
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
