/*
 * Checks under Robolectric that the guide, with no cached config, stays open through the first two
 * taps on its next button and that the third tap starts HomeActivity and finishes the guide.
 */
package cn.garbevel.module_creator.activity

import android.view.View
import cn.garbevel.bxtapp.TestServer
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.main.R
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

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Before
    fun setUp() {
        TestServer.use()
    }

    @Test
    fun thePagesThenHome() {
        // No config cached: the three bundled pages.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val next = guide.findViewById<View>(R.id.tvNext)

        // Each of the first two taps only moves to the next page, so no activity may have been
        // started and the guide must still be open.
        next.performClick()
        next.performClick()
        assertNull(shadowOf(guide).nextStartedActivity)
        assertFalse(guide.isFinishing)

        next.performClick()
        // Only the third tap, from the last page, may start HomeActivity and finish the guide.
        assertEquals(HomeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
