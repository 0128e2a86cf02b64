/*
 * Drives the debug screen under Robolectric to check how switching the API environment works.
 * openDebugScreen starts DebugActivity with the launcher intent the manifest declares for it, and
 * checkedApiOption reads which option is checked in the "接口环境" row of the environment list. One
 * test flips the model switch and accepts the confirm dialog. It then expects the test API host, a
 * killed process and a relaunch that clears the task, and reopens the screen after the startup
 * calls to see the choice kept. The other test cancels the dialog and expects that nothing has
 * changed.
 */
package com.app.base.debug

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.app.base.R
import com.app.base.data.DataContext
import com.app.base.widget.dialog.ConfirmDialog
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class DebugEnvironmentTest {

    /** Opens the debug screen through its launcher entry in the manifest. */
    private fun openDebugScreen(): DebugActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The lookup fails the test unless exactly one launcher entry of this package names
        // DebugActivity, so the screen is reached the way the manifest exposes it.
        val entry = app.packageManager.queryIntentActivities(launcher, 0)
            .single { it.activityInfo.name == DebugActivity::class.java.name }.activityInfo
        val intent = Intent(launcher).setClassName(entry.packageName, entry.name)
        val activity = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        // Runs whatever the screen posted to the main looper during setup, so it is done before
        // the caller inspects the views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The radio button checked in the "接口环境" row of the environment list. */
    private fun checkedApiOption(activity: DebugActivity): String {
        val rows = activity.findViewById<LinearLayoutCompat>(R.id.baseLlDebugHostContent)
        // Every child of the list must be an EnvironmentItemLayout whose first child is the title
        // TextView; otherwise the cast throws, and first throws when no row is titled "接口环境".
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as EnvironmentItemLayout }
            .first { (it.getChildAt(0) as TextView).text == "接口环境" }
        val group = row.getChildAt(1) as RadioGroup
        // With no button checked, the id is -1, the lookup gives null and reading its text fails
        // the test.
        return group.findViewById<RadioButton>(group.checkedRadioButtonId).text.toString()
    }

    @Test
    fun switchingToTheTestEnvironmentRestartsOnTheTestApiHost() {
        val debug = openDebugScreen()
        // Before any switch, the default host must be in use.
        assertEquals("https://api.example/", DataContext.baseApiUrl())

        debug.findViewById<SwitchButton>(R.id.debugSwtichModelBtn).performClick()
        // Clicking the switch must open a ConfirmDialog; any other latest dialog fails the cast.
        val prompt = ShadowDialog.getLatestDialog() as ConfirmDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://test-api.example/", DataContext.baseApiUrl())
        // Robolectric's ShadowProcess records the kill request instead of ending the test JVM, so
        // the test can check it and keep running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val relaunch = shadowOf(debug).nextStartedActivity
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // After the restart the choice is read back from the storage.
        DataContext.initEnvironment()
        DebugTools.init(debug.application)
        // A new activity instance, so the switch and the radio group are built from the stored
        // choice rather than kept from the first screen's views.
        val again = openDebugScreen()
        assertEquals("https://test-api.example/", DataContext.baseApiUrl())
        assertTrue(again.findViewById<SwitchButton>(R.id.debugSwtichModelBtn).isChecked)
        // Only the start of the checked option's label, "测试", is pinned, not its full text.
        assertTrue(checkedApiOption(again).startsWith("测试"))
    }

    @Test
    fun cancellingTheRestartKeepsTheEnvironmentAndTheSwitch() {
        val debug = openDebugScreen()
        val switch = debug.findViewById<SwitchButton>(R.id.debugSwtichModelBtn)

        switch.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Declining must leave the switch unchecked, the default host in use and the process
        // alive.
        assertFalse(switch.isChecked)
        assertEquals("https://api.example/", DataContext.baseApiUrl())
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
