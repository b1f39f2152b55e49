/*
 * Opens the post detail against a local test API server, either from a home grid tile or from a
 * gallery link. The tests check what the detail shows and what its controls start: the lightbox, a
 * share chooser and a copied link, a report the server records, and the error state for an unknown
 * id. The detail mixes Compose and classic views, so the helpers walk the view tree for
 * RecyclerViews and Compose roots and read text from both. Every wait goes through AppWork.until
 * with frame() inside the loop, so layout and drawing keep happening while the app's asynchronous
 * results arrive.
 */
package com.fenbelio.mobile.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.lightbox.LightboxActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragment
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.DetailDestinationFragment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The post detail, opened from the app's gallery link, against the API
 * replacement (the seed's album "Three dogs, one couch" by bob: three images, 860 points).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class PostDetailJobTest {

    /**
     * Started in startServer and stopped in stopServer, so each test has a server started for it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        // The endpoint is pointed at the new server's URL before any activity is opened, so the
        // detail loads from it.
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Returns null while the current fragment is anything other than the detail, such as the grid,
     * so polling loops can test for it without throwing. The hard cast assumes every activity
     * passed in is GridAndFeedNavActivity.
     */
    private fun Activity.detail(): DetailDestinationFragment? =
        (this as GridAndFeedNavActivity).currentFragment as? DetailDestinationFragment

    /** A frame as the display draws it: Compose lays out on draw, the pager reports its page after one. */
    private fun frame(activity: Activity) {
        val root = activity.window.decorView
        // Advances the main looper's clock by 20 ms and runs the tasks that fall due, as happens
        // between display frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        root.viewTreeObserver.dispatchOnDraw()
        // maxOf(1, …) keeps the bitmap at least 1×1, because Bitmap.createBitmap rejects a zero
        // width or height before the window is laid out.
        root.draw(Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)))
    }

    /** The text on screen: the views' and the Compose parts'. */
    private fun text(view: View) = StringBuilder().also { StartApp.collectText(view, it) }.toString() +
        view.semanticsNodes().flatMap { it.texts() }.joinToString("\n")

    /**
     * Collects depth first: the view itself if it is an instance of type, then each child's
     * matches in child order. A parent therefore comes before its descendants, and this works on
     * any subtree.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /** The post on screen: its content list's items, once its comments are in. */
    private fun Activity.shownPost(): PostContentAdapter? = detail()?.view?.all(RecyclerView::class.java)
        ?.mapNotNull { it.adapter as? PostContentAdapter }
        ?.firstOrNull { adapter -> adapter.itemList.any { it.type == PostContent.Type.COMMENT } }

    /**
     * Every Compose root found in the tree adds its whole semantics tree, flattened from its root
     * node. A tree with no Compose roots gives an empty list.
     */
    private fun View.semanticsNodes(): List<SemanticsNode> = all(View::class.java).filterIsInstance<ViewRootForTest>()
        .flatMap { root -> mutableListOf<SemanticsNode>().also { collect(root.semanticsOwner.rootSemanticsNode, it) } }

    /**
     * Pre-order: a node is added before its children, so the output follows the semantics tree
     * from top to bottom.
     */
    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out += node
        node.children.forEach { collect(it, out) }
    }

    /**
     * Most nodes have no Text property, so getOrElseNullable gives null and orEmpty turns that
     * into no strings. A node that carries several texts gives each as a plain string.
     */
    private fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    @Test
    fun aGridPostOpensWithItsDetailSwipesToTheNextAndBackReturnsToTheGrid() {
        // The cast assumes StartApp.launch returns the main activity.
        val home = StartApp.launch(ImgurApplication.getAppContext()) as GridAndFeedNavActivity
        var tile: SemanticsNode? = null
        // The grid fills in asynchronously, so the lookup repeats each frame until a clickable
        // node carries the album's title.
        AppWork.until("the album on the home grid") {
            frame(home)
            tile = home.window.decorView.semanticsNodes().firstOrNull {
                it.config.contains(SemanticsActions.OnClick) && "Three dogs, one couch" in it.texts()
            }
            tile != null
        }
        // Invokes the tile's OnClick semantics action directly, standing in for a tap on it.
        tile!!.config[SemanticsActions.OnClick].action!!()
        AppWork.until("the album's detail with its points and comments") {
            // Both conditions must hold: the content list has its comments, and the points view
            // has text. This ensures the points asserted next have loaded.
            frame(home); home.shownPost() != null && home.findViewById<TextView>(R.id.user_battle_points_iv)?.text?.isNotEmpty() == true
        }
        val shown = text(home.detail()!!.requireView())
        // Each expected string is checked on its own, with the full screen text in the message, so
        // a failure names exactly what is missing.
        listOf("Three dogs, one couch", "bob", "860", "The middle one snores.", "Later that day.", "9450 views", "1 tag", "Dogs").forEach {
            assertTrue("$it in:\n$shown", shown.contains(it))
        }
        // Picks the RecyclerView whose adapter is the very instance shownPost() returns, compared
        // by identity.
        val content = home.detail()!!.requireView().all(RecyclerView::class.java).first { it.adapter === home.shownPost() }
        // Comment rows can lie below the visible area and so have no bound view. Scrolling to the
        // first COMMENT index brings one on screen for the text check. shownPost() only returns an
        // adapter that holds a comment, so the index is never -1.
        content.scrollToPosition(home.shownPost()!!.itemList.indexOfFirst { it.type == PostContent.Type.COMMENT })
        AppWork.until("the album's comment") { frame(home); text(home.detail()!!.requireView()).contains("That couch is doomed") }
        // The seed album holds three images, so its content list has exactly three IMAGE items.
        assertEquals(3, home.shownPost()!!.itemList.count { it.type == PostContent.Type.IMAGE })

        // A swipe: the stream scrolls to the next page and comes to rest there (a swipe that the
        // stream's own updates stop comes to rest elsewhere, and is made again).
        AppWork.settle()
        val stream = home.detail()!!.requireView().findViewById<RecyclerView>(R.id.post_stream_recycler_view)!!
        val pages = stream.layoutManager as LinearLayoutManager
        // The target is one past the first fully visible page. For example, with page 0 fully
        // shown, the swipe aims at position 1.
        val next = pages.findFirstCompletelyVisibleItemPosition() + 1
        AppWork.until("the grid's next post") {
            // A new smooth scroll starts only when the stream is at rest and not yet on the
            // target. A scroll in flight is never restarted, and one that stopped short is made
            // again.
            if (stream.scrollState == RecyclerView.SCROLL_STATE_IDLE && pages.findFirstCompletelyVisibleItemPosition() != next) stream.smoothScrollToPosition(next)
            frame(home); pages.findFirstCompletelyVisibleItemPosition() == next
        }
        // The title on the target page identifies the grid's following post.
        assertEquals("My dog's face when I say 'bath'",
            stream.findViewHolderForAdapterPosition(next)!!.itemView.findViewById<TextView>(R.id.title_text_view)!!.text.toString())

        // Back goes through the activity's dispatcher as the system back action would, and the
        // wait ends once the spaces fragment is current again.
        home.onBackPressedDispatcher.onBackPressed()
        AppWork.until("the home grid again") { frame(home); home.currentFragment is SpacesDestinationFragment }
    }

    /** The detail of the seed's album, opened with its link as the program opens it. */
    private fun openAlbum(): Activity = StartApp.openLink(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Zt5mL2q"))
        .also { activity -> AppWork.until("the album with its comments") { frame(activity); activity.shownPost() != null } }

    /** Picks [label] from the post's options menu (the overflow button's sheet: its list's items). */
    private fun Activity.pickOption(label: String) {
        // The options are items in a list inside a dialog, not views to click, so the shown sheet
        // is searched again after each frame.
        findViewById<View>(R.id.overflow_menu_button)!!.performClick()
        var item: BaseItem? = null
        AppWork.until("the option $label") {
            frame(this)
            // Searches the RecyclerViews of every showing dialog whose adapter is a
            // ListDelegationAdapter. lastOrNull takes the last match if more than one list carries
            // the label.
            item = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.all(RecyclerView::class.java) }
                .flatMap { (it.adapter as? ListDelegationAdapter<*>)?.items as? List<*> ?: emptyList<Any>() }
                .filterIsInstance<BaseItem>().lastOrNull { it.text == label }
            item != null
        }
        // Calling the item's onClick runs the option's action, as a tap on its row would.
        item!!.onClick()
    }

    @Test
    fun aTappedImageOfTheDetailOpensInTheLightboxWithTheAlbum() {
        val activity = openAlbum()
        val list = activity.detail()!!.requireView().all(RecyclerView::class.java).first { it.adapter is PostContentAdapter }
        // Position 0 of the content list is the album's first image, which must already be laid
        // out for its holder to be returned.
        val image = list.findViewHolderForAdapterPosition(0)!!.itemView
        val at = IntArray(2).also { image.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at the centre of the item, in window coordinates, are dispatched to
            // the decor view so the touch travels the same hierarchy as a real one. Both events
            // share one timestamp, so they register as a tap.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + image.width / 2f, at[1] + image.height / 2f, 0))
        }
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started for building
        // the lightbox.
        AppWork.until("the lightbox") { frame(activity); started = shadowOf(activity).nextStartedActivity; started != null }

        // Robolectric records the started intent but does not start the activity, so the lightbox
        // is built from the captured intent.
        val lightbox = Robolectric.buildActivity(LightboxActivity::class.java, started).setup().get()
        val pager = lightbox.findViewById<ViewPager>(R.id.pager)!!
        // The pager holds one page per album image, three here, and opens on the tapped first one.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun theDetailSharesThePostsLinkAndCopiesIt() {
        val activity = openAlbum()
        // The engagement bar appears only after the post has loaded, so the share button may not
        // exist at first.
        AppWork.until("the engagement bar") { frame(activity); activity.findViewById<View>(R.id.user_battle_share) != null }
        activity.findViewById<View>(R.id.user_battle_share)!!.performClick()
        // The chooser is read straight after the click, so this expects the share to start it
        // without waiting on other threads.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must start with the title followed by a space and end with the album's
        // gallery path.
        assertTrue(shared, shared.startsWith("Three dogs, one couch ") && shared.endsWith("/gallery/Zt5mL2q"))

        activity.pickOption(activity.getString(R.string.gallery_card_menu_copy_link))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Removing the title and space from the shared text leaves the link, which must equal the
        // clipboard's first item.
        assertEquals(shared.removePrefix("Three dogs, one couch "), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theDetailsReportReachesTheServer() {
        // Logs in through the private API against the test server and blocks for the first result.
        // Saving the account signs the app in as alice before the detail opens, so the report
        // below is made as alice.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        val activity = openAlbum()
        activity.pickOption(activity.getString(R.string.gallery_card_menu_report))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReportReasonsActivity::class.java.name, started.component?.className)

        val report = Robolectric.buildActivity(ReportReasonsActivity::class.java, started).setup().get()
        val reasons = report.findViewById<RadioGroup>(R.id.reasons_rg)!!
        // Checks the first reason's radio button by its id, the way a tap on it would select it.
        reasons.check(reasons.getChildAt(0).id)
        report.findViewById<View>(R.id.report_post_tv)!!.performClick()
        // The report is sent asynchronously, so the server's record of reports for the post is
        // polled until it names alice.
        AppWork.until("the post's report on the server") { "alice" in TestApiServer.postReports(server, "Zt5mL2q") }
    }

    @Test
    fun theGalleryLinkShowsThePostAndAnUnknownIdTheErrorState() {
        val activity = StartApp.openLink(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Zt5mL2q"))
        AppWork.until("the linked album with its comments") { frame(activity); activity.shownPost() != null }
        assertTrue(text(activity.detail()!!.requireView()).contains("Three dogs, one couch"))

        // The server holds no post under this id, so the same link path must end in the detail's
        // not-load view instead of the post.
        val unknown = StartApp.openLink(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/nOsUch1"))
        AppWork.until("the detail's error state") {
            frame(unknown)
            // The null-safe chain stays false until the detail and its view exist, so the poll
            // simply keeps waiting.
            unknown.detail()?.view?.findViewById<View>(R.id.post_not_load_view)?.visibility == View.VISIBLE
        }
    }
}
