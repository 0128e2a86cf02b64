/*
 * Drives the settings, user info, WeChat login, subscription and customer service screens under
 * Robolectric, using ChatScreens helpers to make guests, open home and post to the server. Clicks
 * go through tap, which lets looper time pass around each click so debounced rows accept it and
 * the work it posts runs. Fragments are found by a tag equal to their class name, and activities
 * the app starts are read from Robolectric's record and built by hand, which is how signIn
 * completes a login from the screen the app asked for.
 */
package cn.garbevel.bxtapp.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.aichat.ChatScreens.chatOf
import cn.garbevel.bxtapp.aichat.ChatScreens.messages
import cn.garbevel.bxtapp.aichat.ChatScreens.newGuest
import cn.garbevel.bxtapp.aichat.ChatScreens.openHome
import cn.garbevel.bxtapp.aichat.ChatScreens.post
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.aichat.ChatScreens.waitUntil
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.login.WechatLoginActivity
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceFragment
import cn.garbevel.bxtapp.subscription.SubscriptionActivity
import cn.garbevel.bxtapp.widget.RetainDialog
import cn.garbevel.bxtapp.widget.SettingCommonDialog
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings, user info, WeChat login, subscription, customer service. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /** Lets the main looper's clock pass (debounced rows ignore taps too close together). */
    private fun pass(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A pass before and after each click keeps back-to-back taps 600 + 600 = 1200 ms apart on the
     * looper clock, beyond any debounce window shorter than that.
     */
    private fun tap(activity: Activity, id: Int) {
        pass()
        activity.findViewById<View>(id).performClick()
        pass()
    }

    /**
     * The reified T supplies the tag; if no such fragment is attached, the cast of null fails the
     * test.
     */
    private inline fun <reified T> page(activity: FragmentActivity): T =
        activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T

    /** The intent of the activity the app asked to start last. */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** Signs in on the login screen the app opened with intent: agreement ticked, then WeChat. */
    private fun signIn(intent: Intent) {
        assertEquals(WechatLoginActivity::class.java.name, intent.component!!.className)
        // Built from the app's own intent so the login screen gets the extras the caller passed.
        val login = Robolectric.buildActivity(WechatLoginActivity::class.java, intent).setup().get()
        login.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked = true
        tap(login, R.id.cl_login)
        // The login screen finishing marks a completed sign-in.
        waitUntil { login.isFinishing }
    }

    private fun openSettings(home: HomeActivity): SettingsFragment {
        // The settings page is reached from home's settings button and found by its class-name
        // tag.
        tap(home, R.id.btnSetting)
        return page(home)
    }

    @Test
    fun settingsStoresTheVoiceRoleAndClearsBothHistories() {
        newGuest()
        // One chat exchange is posted on the server before home opens, so the chat loads it as
        // history.
        post("aimoss/chat/send_msg", """{"ty":1,"data":{"limit":1000,"prompt":"你好","seq":0}}""")
        val home = openHome()
        val chat = chatOf(home)
        // Two messages show the server history reached the open chat.
        assertEquals(2, messages(chat).size)
        val settings = openSettings(home)

        tap(home, R.id.changeVoice)
        // The second option of the voice dialog is the one stored as xiaoyan under voice_role.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvItem2)!!.performClick()
        assertEquals("xiaoyan", AppContext.storageManager().stableStorage().getString("voice_role", ""))
        assertEquals("女声", settings.requireView().findViewById<View>(R.id.changeVoice)
            .findViewById<TextView>(R.id.tvVoiceType).text.toString())

        tap(home, R.id.cleanRecord)
        // The clear-history confirmation is a SettingCommonDialog with the tag CleanDialog.
        val dialog = home.supportFragmentManager.findFragmentByTag("CleanDialog") as SettingCommonDialog
        assertEquals(home.getString(R.string.clean_cache_title),
            dialog.requireView().findViewById<TextView>(R.id.dialogTvTitle).text.toString())
        // The right action confirms clearing; the success toast is then awaited.
        dialog.requireView().findViewById<View>(R.id.tvRightAction).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "聊天记录清除成功" }
        // the open chat reloads and a new one starts: neither finds a local or a server history
        waitUntil { messages(chat).isEmpty() }
        // A chat opened afterwards must also start empty.
        assertTrue(messages(chatOf(openHome())).isEmpty())
    }

    @Test
    fun aRefusedLogOffKeepsTheUserAndTheDialogOutlivesARotation() {
        newGuest()
        // signed in here, but the server no longer knows the session
        AppContext.appDataSource().saveUser(AppContext.appDataSource().user().copy(token = "expired"))
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        openSettings(screen.get())
        tap(screen.get(), R.id.logout)
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("LogOutDialog") as SettingCommonDialog
        // The left action is the log-off confirmation; the server's refusal must leave the stored
        // user alone.
        dialog.requireView().findViewById<View>(R.id.tvLeftAction).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "注销失败" }
        // The token is unchanged, so a failed log-off does not sign the user out.
        assertEquals("expired", AppContext.appDataSource().user().token)

        tap(screen.get(), R.id.logout)
        // Recreating the activity tests that the reopened LogOutDialog is restored by the fragment
        // manager under its tag.
        screen.recreate()
        pass()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("LogOutDialog") is SettingCommonDialog)
    }

    @Test
    fun userInfoShowsTheStoredUserAndBindingOpensLogin() {
        newGuest()
        // Only the nick is changed, so the rest of the guest stays as newGuest made it.
        AppContext.appDataSource().saveUser(AppContext.appDataSource().user().copy(nick = "小明"))
        val home = openHome()
        openSettings(home)
        tap(home, R.id.userInfo)
        val userInfo = page<UserInfoFragment>(home).requireView()
        assertEquals("小明", userInfo.findViewById<TextView>(R.id.tvUserName).text.toString())
        // A guest has no user id to show, so the field is empty.
        assertEquals("", userInfo.findViewById<TextView>(R.id.tvUserId).text.toString())
        // An unbound WeChat account shows the bind prompt, and tapping it opens the login screen.
        assertEquals("点击绑定", userInfo.findViewById<TextView>(R.id.tvWeChat).text.toString())

        tap(home, R.id.tvWeChat)
        assertEquals(WechatLoginActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun loginNeedsTheAgreementThenSignsInAndSavesTheUser() {
        newGuest()
        val guest = AppContext.appDataSource().user()
        val screen = Robolectric.buildActivity(WechatLoginActivity::class.java).setup()
        val login = screen.get()
        // Without the agreement ticked, tapping login only shows a toast and signs nobody in.
        tap(login, R.id.cl_login)
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertFalse(AppContext.appDataSource().userLogined())

        login.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked = true
        tap(login, R.id.cl_login)
        waitUntil { login.isFinishing }
        // The finished login activity is taken through its remaining lifecycle before the stored
        // user is read.
        screen.pause().stop().destroy()
        val user = AppContext.appDataSource().user()
        assertTrue(AppContext.appDataSource().userLogined())
        // A signed-in user has a positive mid and a nick from the login answer.
        assertTrue(user.mid > 0)
        assertTrue(user.nick.isNotEmpty())

        // a login screen opened later gets no earlier answer: no sign-in without the box and a tap
        AppContext.appDataSource().saveUser(guest)
        val again = Robolectric.buildActivity(WechatLoginActivity::class.java).setup().get()
        // Passing looper time gives any leftover login answer a chance to arrive; the screen must
        // stay open and signed out.
        pass()
        assertFalse(again.isFinishing)
        assertFalse(AppContext.appDataSource().userLogined())
    }

    @Test
    fun subscriptionAsksForLoginPaysUnpaidAndOffersTheRetainDialogOnce() {
        newGuest()
        val controller = Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.rvSubscription)
        // The list needs three items and a bound row 1, which holds the packages' nested
        // RecyclerView.
        waitUntil { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }

        // Buying as a guest opens the login screen first; signIn completes it.
        tap(page, R.id.tvBuy)
        signIn(started(page))

        // Row 1 of the page list is itself a RecyclerView of packages, whose first row is chosen
        // here.
        val packages = list.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        row(packages, 0).performClick()
        tap(page, R.id.tvBuy)
        // the page observes the pay answer once it has asked for it
        waitUntil { WeChatManager.getInstance().wxPayResultData.hasObservers() }
        pass()
        assertNotEquals("购买成功！", ShadowToast.getTextOfLatestToast())
        // No pay success arrives in this setup, so no success toast shows and the user gets no
        // vip.
        assertNull(AppContext.appDataSource().user().vip)

        // The first back press shows the retain dialog instead of leaving.
        page.onBackPressed()
        pass()
        val retain = page.supportFragmentManager.findFragmentByTag("Retain") as RetainDialog
        assertEquals("优惠力度低至6折", retain.requireView().findViewById<TextView>(R.id.tvTips).text.toString())
        assertFalse(page.isFinishing)
        // The second back press leaves, so the retain dialog is offered only once.
        page.onBackPressed()
        assertTrue(page.isFinishing)
        // the dan-mu loop goes on after the page is gone and must not load into it
        controller.pause().stop().destroy()
        // 20 s of looper time after destroy lets pending timed work run against the destroyed
        // page.
        pass(20_000)
    }

    @Test
    fun customerServiceOpensForASignedInUser() {
        newGuest()
        val home = openHome()
        // The first tap as a guest opens the login screen instead of customer service.
        tap(home, R.id.btnCustomerService)
        signIn(started(home))
        tap(home, R.id.btnCustomerService)
        val text = page<CustomerServiceFragment>(home).requireView().findViewById<TextView>(R.id.tvCustomerService)
        // The customer service text includes the signed-in user's mid.
        assertTrue(text.text.contains(AppContext.appDataSource().user().mid.toString()))
    }
}
