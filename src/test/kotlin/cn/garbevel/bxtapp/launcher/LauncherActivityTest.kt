/*
 * Checks LauncherActivity's agreement flow against TestServer. Agreeing stores the fetched common
 * config and sends a first run to GuideActivity, after which a new launcher shows no dialog and
 * starts HomeActivity once 500 ms of looper time pass; declining only finishes the launcher. The
 * agreement dialog is found by its fragment tag, so a null lookup means it was not shown.
 */
package cn.garbevel.bxtapp.launcher

import android.os.Looper
import android.view.View
import cn.garbevel.bxtapp.TestServer
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.home.presentation.creator.ConfigDataTypeToken
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.AppAgreementDialog
import cn.garbevel.module_creator.activity.GuideActivity
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Before
    fun setUp() {
        // Runs before each test, ahead of building any launcher.
        TestServer.use()
    }

    /**
     * Returns null when no fragment carries the tag.
     */
    private fun agreementDialog(activity: LauncherActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement") as AppAgreementDialog?

    @Test
    fun agreeFetchesConfigThenGuideOnFirstRunAndHomeOnTheNext() {
        val launch = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val first = launch.get()
        // The !! fails the test if the first launch shows no agreement dialog.
        agreementDialog(first)!!.requireView().findViewById<View>(R.id.dialogDesTvOk).performClick()

        // The config is read back under the key common_config with the type from
        // ConfigDataTypeToken; a non-empty chatCat shows fetched data was stored.
        val config = AppContext.storageManager().stableStorage().getEntity<ConfigData>("common_config", ConfigDataTypeToken().type)
        assertTrue(config!!.chatCat.isNotEmpty())
        assertEquals(GuideActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        // As the host does with a finished activity; its retained component is cleared here.
        launch.pause().stop().destroy()

        // A fresh launcher stands for the next app start; the agreement is already remembered, so
        // no dialog appears.
        val next = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertNull(agreementDialog(next))
        // HomeActivity is started only after the looper clock advances, so the start is checked
        // after 500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(HomeActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineEndsTheLauncher() {
        val launch = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val launcher = launch.get()
        // Tapping the dialog's cancel button declines the agreement.
        agreementDialog(launcher)!!.requireView().findViewById<View>(R.id.dialogDesTvCancel).performClick()

        assertTrue(launcher.isFinishing)
        launch.pause().stop().destroy()
        // Nothing was started: the launcher only finished.
        assertNull(shadowOf(launcher).nextStartedActivity)
        // Reading with default false shows the agreement flag was never stored as true.
        assertFalse(AppContext.storageManager().stableStorage().getBoolean("is_read_agreement", false))
    }
}
