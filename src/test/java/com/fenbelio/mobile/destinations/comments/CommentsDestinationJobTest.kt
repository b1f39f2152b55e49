/*
 * Drives the main grid-and-feed activity to the comments destination, with the app's API, base and
 * CDN URLs pointed at a local test server. The server is started before each test and stopped
 * after it. Each test turns a URL into an intent with UrlRouter, builds the activity from it, and
 * polls the view tree until the expected fragment and list appear. One test reaches the
 * destination by tapping a comment in a profile's comments tab. The other two open a comment link
 * directly and check the comments that the list's adapter holds: a reply with its parent, and a
 * comment that stands alone.
 */
package com.fenbelio.mobile.destinations.comments

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.comments.presentation.CommentsDestinationFragment
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.ProfileCommentItemView
import com.fenbelio.mobile.profile.ProfileCommentsView
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The comments destination in the main activity: a comment's link, or a comment tapped in a
 * profile's comments tab, opens it, and it lists the comment's thread from the API server stand-in: a
 * reply's link shows the comment that it answers, with the reply under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class CommentsDestinationJobTest {

    /**
     * Assigned in startServer before each test, and stopped in stopServer after it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // The preferences are written with commit, which writes synchronously, so develop mode and
        // the three URLs are stored before the activity is built.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        // JUnit runs this after a failed test as well, so no server outlives its test.
        server.stop()
    }

    /**
     * Searches depth first and returns the first view of the given type. The receiver is checked
     * first, then each child in index order, recursively. For example, a pager inside a frame
     * inside the decor view is found after two levels of recursion.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /**
     * Every wait in this class uses the same label, so a timeout message does not say which
     * condition failed.
     */
    private fun waitFor(condition: () -> Boolean) = AppWork.until("the awaited screen", condition)

    @Test
    fun aCommentInAProfilesCommentsTabOpensItsThread() {
        // getIntent has a nullable result, and the !! fails the test at once if this profile URL
        // is not routed.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/user/alice"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        // Waits for the pager to exist before selecting a page, because the profile screen may
        // appear only after setup returns.
        waitFor { activity.window.decorView.find(ViewPager::class.java) != null }
        // Index 2 is the third page, which the test expects to hold the profile's comments tab.
        activity.window.decorView.find(ViewPager::class.java)!!.currentItem = 2

        fun commentsTab() = activity.findViewById<ProfileCommentsView>(R.id.profile_comments_view)
            ?.find(RecyclerView::class.java)
        // Stays null until the comments view, its list and at least one comment row all exist;
        // then it returns the first row in view-tree order.
        fun firstComment() = commentsTab()?.find(ProfileCommentItemView::class.java)
        waitFor { firstComment() != null }
        firstComment()!!.performClick()
        waitFor { activity.currentFragment is CommentsDestinationFragment }

        // The fragment's toString is the failure message, so a failed assertion names the screen
        // that was actually shown.
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is CommentsDestinationFragment)
    }

    @Test
    fun aReplysLinkListsItUnderTheCommentItAnswers() {
        // A link to comment 50002, which is a reply.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/aB3kP9x/comment/50002"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()

        // orEmpty turns a missing list, an adapter of another type, or null comments into an empty
        // list, so the wait can poll before the screen exists.
        fun comments() = (activity.findViewById<RecyclerView>(R.id.comments_list)?.adapter as? GalleryDetail2Adapter)?.commentVms.orEmpty()
        waitFor { comments().isNotEmpty() }

        assertTrue(activity.currentFragment.toString(), activity.currentFragment is CommentsDestinationFragment)
        val thread: List<CommentViewModel> = comments()
        // The parent comment, 50001, comes first and the linked reply, 50002, second.
        assertEquals(listOf("50001", "50002"), thread.map { it.id })
        assertEquals("What treats did you use?", thread[0].comment)
        // The reply sits at nesting level 1, under its parent.
        assertEquals(1, thread[1].level)
        // The rows are laid out as comment views.
        val list = activity.findViewById<RecyclerView>(R.id.comments_list)!!
        // Checks that at least two rows were laid out, beyond the adapter's data.
        assertTrue(list.childCount >= 2)
        assertTrue(list.getChildAt(0) is CommentItem2View)
    }

    @Test
    fun aLinkToACommentWithoutRepliesListsThatComment() {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/aB3kP9x/comment/50003"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()

        // Looked up on every poll, because the list may not exist yet or may be hidden later.
        fun list() = activity.findViewById<RecyclerView>(R.id.comments_list)
        fun comments() = (list()?.adapter as? GalleryDetail2Adapter)?.commentVms.orEmpty()
        // The list is hidden when the comments could not be loaded.
        waitFor { comments().isNotEmpty() || list()?.visibility == View.GONE }

        // A comment with no replies yields exactly one entry: the linked comment itself.
        assertEquals(listOf("50003"), comments().map { it.id })
        assertEquals("Mine just stares at me.", comments()[0].comment)
    }
}
