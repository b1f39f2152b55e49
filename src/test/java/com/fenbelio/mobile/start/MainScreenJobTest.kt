/*
 * Drives the main activity under Robolectric against a local test API server that is started
 * before each test and stopped after it. The tests cover the home screen and its bottom bar, the
 * intents UrlRouter builds for the app's links, and a switch of space in the home header. Each
 * test either builds its own activity and drains the main looper with idle(), or polls with
 * AppWork.until until work from other threads shows on screen. The developer endpoint is pointed
 * at the server before any activity is built, so the app's requests go to that server.
 */
package com.fenbelio.mobile.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.explore.presentation.ExploreLegacyDestinationFragment
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.destinations.profile.presentation.ProfileLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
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
 * The start: the main activity opens on the home destination with its bottom bar, the bar's items
 * open their screens, and one of the app's links reaches the main activity with UrlRouter's extras.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class MainScreenJobTest {

    /**
     * Set in startServer before every test and stopped in stopServer after it, so each test runs
     * against a server started for it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        // This must come after start(), because it needs the server's URL, and before any activity
        // is built, so that the activity's first requests use this endpoint.
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * One idle() runs only the tasks queued on the main looper at that moment, and those tasks may
     * post more. Five passes let a few rounds of that follow-up work, such as fragment
     * transactions, finish. Work on other threads is not waited for, which is why the trending
     * test polls with AppWork instead.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun homeShowsWithItsBottomBarAndTheBarOpensItsScreens() {
        // setup() takes the activity through create, start and resume, so its first fragment
        // transaction is already queued when idle() runs.
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        assertTrue(activity.currentFragment is SpacesDestinationFragment)

        // Each bar item is found by its view id and clicked directly. The !! fails the test at
        // once if the id is not in the layout.
        activity.findViewById<View>(R.id.item_search)!!.performClick()
        idle()
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ExploreLegacyDestinationFragment)

        activity.findViewById<View>(R.id.item_notifs)!!.performClick()
        idle()
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is NotificationsLegacyDestinationFragment)

        activity.findViewById<View>(R.id.item_profile)!!.performClick()
        idle()
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ProfileLegacyDestinationFragment)

        // Signed out, create asks to sign in first.
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        idle()
        // The sign-in prompt is looked up by the tag it is added with, so this passes only if the
        // dialog was shown under that tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MainBottomBarHost") is ImgurAlertDialogFragment)
    }

    @Test
    fun aProfileLinkReachesTheMainActivityAsTheProfileDestination() {
        val context = ImgurApplication.getAppContext()
        // UrlRouter only builds the intent here and nothing is started. The test checks the target
        // activity and the destination decoded from the intent.
        val intent = UrlRouter.getIntent(context, Uri.parse("https://fenbelio.com/user/alice"))!!

        assertEquals(GridAndFeedNavActivity::class.java.name, intent.component?.className)
        // requestedDestination reads the same action and extras the activity would receive, so
        // this checks that the link maps to PROFILE without launching anything.
        assertEquals(NavDestination.PROFILE, GridAndFeedNavActivity.requestedDestination(intent.action, intent.extras!!))
    }

    @Test
    fun aWebLinkOfTheAppOpensTheInAppWebView() {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/privacy"))!!

        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun switchingToTheTrendingSpaceShowsItsTagsPosts() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        // findViewHolderForAdapterPosition returns a holder only for items already laid out, so
        // the header must have been bound by the idle() above.
        val header = activity.findViewById<RecyclerView>(R.id.spaces_header_recycler_view)!!
        // The header's spaces: most viral, user sub, following, trending (the featured tag), daily games, snacks.
        header.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.title_text_view)!!.performClick()
        // The tag's page loads off the main thread: the screen is read until it shows.
        val root = activity.window.decorView
        var texts = ""
        AppWork.until("the trending tag's posts") {
            AppWork.settle()
            // Drawing the decor view into an offscreen bitmap runs a layout and draw pass, so list
            // items bound after the page loads get their views before the text is read.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            AppWork.settle()
            // The block's last expression, the containment check, is the condition AppWork.until
            // waits on.
            texts = StringBuilder().also { StartApp.collectText(root, it) }.toString()
            "Cat vs. cardboard box" in texts
        }
        // The check is repeated with the gathered text as the message, so a failure shows what the
        // screen held.
        assertTrue(texts, "Cat vs. cardboard box" in texts)
    }
}
