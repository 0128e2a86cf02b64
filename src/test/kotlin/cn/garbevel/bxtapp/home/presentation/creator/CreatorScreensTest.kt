/*
 * Drives the creator tab of HomeActivity under Robolectric: generating an article, requesting AI
 * drawings that are polled until done, and listing, opening, copying and deleting drawings and
 * articles, with results checked both on screen and in what the server lists. Each test begins
 * with openCreatorTab, which makes a new guest and sets `home`; topFragment, viewWithText lookups
 * and started-activity checks all read from that activity, so nothing else may run before it. Time
 * moves only when the main looper is driven: idle runs what is already due, while waitFor advances
 * the clock 100 ms a step, so 5 s polls and 60 s timers pass without real waiting.
 */
package cn.garbevel.bxtapp.home.presentation.creator

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.garbevel.bxtapp.aichat.ChatScreens
import cn.garbevel.bxtapp.aichat.ChatScreens.row
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawDetailFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawListFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleDetailFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleListFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.CreateArticleActivity
import cn.garbevel.bxtapp.main.R
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.sysapp.gallery.ImageDetailFragment
import com.app.base.AppContext
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The creator tab's pages against the stand-in server, each for a new guest. */
@RunWith(RobolectricTestRunner::class)
class CreatorScreensTest {

    /**
     * Set by openCreatorTab on every call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    @Test
    fun articleIsGeneratedFromWordCountAndPromptThenCopied() {
        // Item 0 starts CreateArticleActivity instead of pushing a fragment, so the page is built
        // by hand from the intent Robolectric recorded on home.
        openCreatorItem(0)
        val page = Robolectric.buildActivity(CreateArticleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val create = page.findViewById<View>(R.id.tvCreate)
        create.performClick()
        assertEquals("请输入文章字数", ShadowToast.getTextOfLatestToast())
        input(page.findViewById(R.id.cvTitle), "120")
        create.performClick()
        assertEquals("请输入文章主题", ShadowToast.getTextOfLatestToast())
        input(page.findViewById(R.id.cvContent), "春天的公园")

        // The result card turns visible only when generation ends, and waitFor keeps stepping the
        // clock until then.
        create.performClick()
        val result = page.findViewById<View>(R.id.cvResult)
        waitFor { result.visibility == View.VISIBLE }
        val article = result.findViewById<EditText>(R.id.etContent).text.toString()
        // The entered count bounds the length, so with "120" the article may have at most 120
        // characters and must still mention the topic.
        assertTrue(article.contains("春天的公园") && article.length <= 120)
        // Copy puts the exact edited text on the primary clip, read back by clipboardText.
        result.findViewById<View>(R.id.tvCopy).performClick()
        assertEquals(article, clipboardText())

        // generated again shortly before the first request's 60 s: its timer reports no timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        create.performClick()
        // 59 s plus these 2 s puts the clock 61 s after the first tap, past its 60 s mark, while
        // the second request is only 2 s old.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals("请求超时，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawingIsPolledPastStateFiveThenItsResultOpensTheGallery() {
        val draw = openCreatorItem(2) as AIDrawFragment
        // Tapping a keyword chip copies its text into the title card, which acts as the prompt
        // here.
        viewWithText(draw.requireView().findViewById(R.id.cvKeyWords), "星空").performClick()
        assertEquals("星空", draw.requireView().findViewById<View>(R.id.cvTitle).findViewById<EditText>(R.id.etContent).text.toString())
        // On this page cvContent holds the number of images to draw.
        input(draw.requireView().findViewById(R.id.cvContent), "2")
        draw.requireView().findViewById<View>(R.id.tvCreate).performClick()

        // The first poll still finds the images in state 5; the next one, 5 s later, finds them done.
        waitFor { topFragment() is AIDrawDetailFragment }
        val result = topFragment() as AIDrawDetailFragment
        assertEquals(2, result.imageAdapter.itemCount)
        assertTrue(result.imageAdapter.getItems().all { it.state == 1 && it.url.isNotEmpty() })
        val images = result.requireView().findViewById<RecyclerView>(R.id.rvImages)
        // Row 1 is the second image; the gallery is expected to open on that same index.
        row(images, 1).findViewById<View>(R.id.ivImage).performClick()

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        val pager = gallery.findViewById<ViewPager>(R.id.galleryViewPager)
        assertEquals(2, pager.adapter!!.count)
        // currentItem 1 matches the tapped row, so the gallery takes its start position from the
        // detail list.
        assertEquals(1, pager.currentItem)
        assertTrue(gallery.supportFragmentManager.fragments.any { it is ImageDetailFragment })
    }

    @Test
    fun aDrawingWhosePollFailsEndsTheLoadingAndSaysWhy() {
        requestDrawing("海边", "1")

        // the drawing is deleted on the server while the app polls it
        lateinit var drawings: String
        // Retries the listing until the new prompt shows up, keeping the last response in drawings
        // through also.
        ChatScreens.waitUntil { serverDrawings().also { drawings = it }.contains("海边") }
        // Collects every "id" value of the form i plus digits and quotes each one; ids i1 and i2
        // give "i1","i2", so the body becomes {"ids":["i1","i2"]}.
        val ids = Regex(""""id":"(i\d+)"""").findAll(drawings).joinToString(",") { "\"${it.groupValues[1]}\"" }
        ChatScreens.post("aimoss/resource/del", """{"ids":[$ids]}""")
        // The app's next poll then gets an error, and the server's message is what the toast must
        // show.
        waitFor { ShadowToast.getTextOfLatestToast() == "记录不存在" }
        // The loading dialog opened by the request must be dismissed once the poll fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun zeroImageCountIsRefused() {
        // With count "0" the page rejects the request at once, so the toast is checked with no
        // waiting.
        requestDrawing("海边", "0")
        assertEquals("请正确填写图片数量", ShadowToast.getTextOfLatestToast())
        // No navigation happened: the form page is still on top.
        assertTrue(topFragment() is AIDrawFragment)
    }

    @Test
    fun drawingHistoryIsListedAndASelectedEntryDeleted() {
        val draw = openCreatorItem(2) as AIDrawFragment
        // Three drawings are made straight on the server with prompts 画0, 画1 and 画2, so the
        // history page has something to load.
        repeat(3) { ChatScreens.post("aimoss/resource/draw_img", """{"limit":1,"prompt":"画$it","size":"512x512","ty":1101}""") }
        viewWithText(draw.requireView().findViewById(R.id.appNavBar), "绘画记录").performClick()
        idle()
        val history = topFragment() as AIDrawListFragment
        // The history page loads asynchronously; three entries mean every posted drawing was
        // fetched.
        waitFor { history.listAdapter.getDataList().size == 3 }

        viewWithText(history.requireView().findViewById(R.id.appNavBar), "管理").performClick()
        idle()
        // Manage mode reveals the bottom bar that holds select-all and delete.
        assertEquals(View.VISIBLE, history.requireView().findViewById<View>(R.id.clBottom).visibility)
        val list = history.requireView().findViewById<RecyclerView>(R.id.rvDrawList)
        row(list, 0).findViewById<View>(R.id.clCheckbox).performClick()
        history.requireView().findViewById<View>(R.id.tvDelete).performClick()

        waitFor { history.listAdapter.getDataList().size == 2 }
        // The server listing, not just the adapter, must reflect the deletion.
        assertTrue(serverDrawings().let { it.contains("画0") && it.contains("画1") && !it.contains("画2") })

        // all selected, then one entry unticked: only the other is deleted
        history.requireView().findViewById<View>(R.id.tvAll).performClick()
        idle()
        // After the first delete row 0 is 画1, so unticking it leaves only 画0 selected.
        row(list, 0).findViewById<View>(R.id.clCheckbox).performClick()
        history.requireView().findViewById<View>(R.id.tvDelete).performClick()
        waitFor { history.listAdapter.getDataList().size == 1 }
        assertTrue(serverDrawings().let { it.contains("画1") && !it.contains("画0") })
    }

    @Test
    fun myArticlesAreListedOpenedCopiedAndDeleted() {
        val creator = openCreatorTab()
        // Two 80-character articles on 文章0 and 文章1 are generated through the chat endpoint, so the
        // list has two entries.
        repeat(2) { ChatScreens.post("aimoss/chat/send_msg", """{"ty":1001,"data":{"limit":80,"prompt":"文章$it","seq":0}}""") }
        creator.requireView().findViewById<View>(R.id.tvArticle).performClick()
        idle()
        val articles = topFragment() as ArticleListFragment
        waitFor { articles.adapter.getDataList().size == 2 }

        val list = articles.requireView().findViewById<RecyclerView>(R.id.rvArticleList)
        row(list, 0).findViewById<View>(R.id.tvArticleContent).performClick()
        idle()
        val detail = topFragment() as ArticleDetailFragment
        val content = detail.requireView().findViewById<TextView>(R.id.tvArticleContent).text.toString()
        assertTrue(content.contains("文章1"))
        detail.requireView().findViewById<View>(R.id.tvCopyContent).performClick()
        assertEquals(content, clipboardText())

        // Returns from the detail page to the same list fragment, so articles and list stay valid.
        home.supportFragmentManager.popBackStack()
        idle()
        viewWithText(articles.requireView().findViewById(R.id.appNavBar), "管理").performClick()
        // Ticking row 0 marks 文章1 for deletion, leaving 文章0 as the single survivor.
        row(list, 0).findViewById<View>(R.id.delCheckbox).performClick()
        idle()
        articles.requireView().findViewById<View>(R.id.tvDelete).performClick()
        waitFor { articles.adapter.getDataList().size == 1 }
        assertTrue(articles.adapter.getDataList().single().content.contains("文章0"))
    }

    /** A new guest at home with the creator tab shown. */
    private fun openCreatorTab(): CreatorFragment {
        // Each test gets a fresh guest and a new home activity, replacing the previous value of
        // home.
        ChatScreens.newGuest()
        home = ChatScreens.openHome()
        // Setting selectedItemId fires the bottom bar's selection handling; idle lets the fragment
        // transaction commit before the lookup by tag.
        home.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_tab_creator
        idle()
        // The cast fails the test if the tab's fragment was not added under its class name.
        return home.supportFragmentManager.findFragmentByTag(CreatorFragment::class.java.name) as CreatorFragment
    }

    /** Taps the button of the creator grid's item at position (0: article, 2: drawing); returns the page opened in home. */
    private fun openCreatorItem(position: Int): Fragment? {
        val grid = openCreatorTab().requireView().findViewById<RecyclerView>(R.id.rvCreatorList)
        // Each grid row has its own clBtn; row takes the row view at that adapter position.
        row(grid, position).findViewById<View>(R.id.clBtn).performClick()
        // Idling commits the navigation; for item 0 an activity starts instead, and the return
        // value is then ignored by the caller.
        idle()
        return topFragment()
    }

    /** Opens the drawing page, fills in the prompt and the image count, and taps create. */
    private fun requestDrawing(prompt: String, count: String) {
        val draw = openCreatorItem(2) as AIDrawFragment
        input(draw.requireView().findViewById(R.id.cvTitle), prompt)
        input(draw.requireView().findViewById(R.id.cvContent), count)
        // No waiting after the tap: zeroImageCountIsRefused checks its toast right away, and the
        // other caller waits on its own.
        draw.requireView().findViewById<View>(R.id.tvCreate).performClick()
    }

    /** The guest's drawings as the stand-in server lists them. */
    private fun serverDrawings(): String = ChatScreens.post("aimoss/resource/list", """{"cursor":"","limit":50}""")

    /**
     * Whatever fragment currently fills the shared container of home, or null if it is empty.
     */
    private fun topFragment(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.common_container_id)

    /**
     * Every form card wraps an EditText with id etContent; the text is set directly, with no key
     * events.
     */
    private fun input(field: View, text: String) = field.findViewById<EditText>(R.id.etContent).setText(text)

    /**
     * The !! makes the test fail when nothing has been copied yet.
     */
    private fun clipboardText(): String =
        (AppContext.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Depth-first search in child order that returns the first TextView whose text equals text
     * exactly.
     */
    private fun viewWithText(root: View, text: String): View = when {
        root is TextView && root.text.toString() == text -> root
        // A child subtree without a match throws, runCatching turns that into null, and first() on
        // an empty sequence throws NoSuchElementException, which the parent catches in turn, so
        // only the outermost call fails.
        root is ViewGroup -> (0 until root.childCount).asSequence()
            .mapNotNull { runCatching { viewWithText(root.getChildAt(it), text) }.getOrNull() }.first()
        else -> throw NoSuchElementException(text)
    }

    /**
     * Runs the tasks due now without advancing the looper clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper 100 ms of its clock a step (so the 5 s poll passes quickly) until condition holds. */
    private fun waitFor(condition: () -> Boolean) = ChatScreens.waitUntil(20_000, 100, condition)
}
