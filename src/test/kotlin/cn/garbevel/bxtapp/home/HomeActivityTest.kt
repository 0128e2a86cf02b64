/*
 * Checks HomeActivity's bottom tabs and its upgrade prompt. A config with the upgrade flag is
 * stored before the activity is set up. The main looper is idled after each step so fragment work
 * runs, and tab fragments are found by their class names used as tags. A recreate then restores
 * the upgrade dialog, and every copy shown is dismissed with its ignore button.
 */
package cn.garbevel.bxtapp.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.garbevel.bxtapp.TestServer
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.UpgradeData
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantFragment
import cn.garbevel.bxtapp.home.presentation.bxt.BxtFragment
import cn.garbevel.bxtapp.home.presentation.creator.CreatorFragment
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.upgrade.AppUpgradeDialog
import com.app.base.AppContext
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun setUp() {
        // Each test starts with fresh app storage, so the server has to be chosen again.
        TestServer.use()
    }

    @Test
    fun bottomBarSwitchesTabsAndTheConfigAsksForAnUpgrade() {
        // The config is stored before the activity starts, so home reads isUpgrade as true.
        AppContext.storageManager().stableStorage().putObject(
            "common_config", ConfigData(appUpgrade = UpgradeData(isUpgrade = true, desc = "新版本说明"))
        )
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = home.supportFragmentManager

        val upgrade = fragments.findFragmentByTag("app_upgrade") as AppUpgradeDialog
        // The dialog's log text is the config's desc.
        assertEquals("新版本说明", upgrade.requireView().findViewById<TextView>(R.id.tvUpgradeLog).text.toString())
        // The first tab is the one shown at start.
        assertTrue(fragments.findFragmentByTag(BxtFragment::class.java.name)!!.isVisible)

        home.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_tab_creator
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments.findFragmentByTag(CreatorFragment::class.java.name)!!.isVisible)
        // The previous tab is still found by its tag but is no longer visible.
        assertFalse(fragments.findFragmentByTag(BxtFragment::class.java.name)!!.isVisible)

        home.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_tab_personal_assistant
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments.findFragmentByTag(AssistantFragment::class.java.name)!!.isVisible)

        // a rotation restores the dialog (and the config asks again); a non-forced one is ignored with a tap
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val again = screen.get().supportFragmentManager
        // After the recreate there can be more than one upgrade dialog, so each one gets its
        // ignore tap.
        again.fragments.filterIsInstance<AppUpgradeDialog>().forEach { it.requireView().findViewById<View>(R.id.tvIgnore).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Ignoring removes every upgrade dialog from the fragment manager.
        assertTrue(again.fragments.none { it is AppUpgradeDialog })
    }
}
