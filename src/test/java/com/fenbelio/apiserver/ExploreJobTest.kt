/*
 * Opens the explore destination in the main navigation activity against a local test API server,
 * with only the endpoint preferences set, so both tests run signed out. One test collects the
 * texts of every shown TextView under the explore fragment and expects three tag names the server
 * answers; the other starts a search and checks that back returns to the very same fragment
 * instance. texts walks the view tree recursively, and idle drains the main looper several times
 * in a row.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.explore.presentation.ExploreLegacyDestinationFragment
import com.fenbelio.mobile.feed.explorefeed.SearchExploreHostView
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The explore job: the search destination, opened before anything is typed, lists the explore
 * feed the API server stand-in answers (its featured tags).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExploreJobTest.DeviceApplication::class)
class ExploreJobTest {

    /**
     * Writes a fixed ANDROID_ID into secure settings before super.onCreate, so the value is in
     * place when the app starts.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Five passes of idle at the current clock time; no time is advanced, so delayed tasks stay
     * queued.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Depth first, parent before children; isShown leaves out hidden views and views under a
     * hidden ancestor, and a group adds only its children's texts.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun exploreListsTheServersFeaturedTags() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.EXPLORE).executeNavRequest()
        idle()
        // The cast fails the test at once if navigation ended on another destination.
        val explore = activity.currentFragment as ExploreLegacyDestinationFragment
        val root = explore.requireView()

        // Order and extra texts don't matter: the check only needs all three tag names somewhere
        // among the shown texts.
        AppWork.until("the featured tags") { idle(); texts(root).containsAll(listOf("Cats", "Dogs", "Funny")) }
        // The collected texts are the failure message, so a failure shows what was on screen.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Cats", "Dogs", "Funny")))
    }

    @Test
    fun backFromASearchReturnsToTheExploreFeed() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.EXPLORE).executeNavRequest()
        idle()
        val explore = activity.currentFragment as ExploreLegacyDestinationFragment
        // The search is started on the host view directly rather than by typing.
        explore.requireView().requireViewById<SearchExploreHostView>(R.id.feed_view).performSearch("cats", false)
        AppWork.settle()

        activity.onBackPressedDispatcher.onBackPressed()
        AppWork.settle()
        // assertSame checks identity, so a new explore fragment with the same content would fail.
        assertSame(explore, activity.currentFragment)
    }
}
