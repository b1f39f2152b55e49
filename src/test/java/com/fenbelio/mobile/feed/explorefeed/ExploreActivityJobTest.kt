/*
 * Runs ExploreActivity, started with a search string extra, against a local test server. It reads
 * the results by walking the view tree for shown text. The first test waits for a matching post
 * title. The second also clears the search box and delivers a cancelled activity result to the
 * host view, and the post must still be shown after the main looper settles. DeviceApplication
 * gives the device an Android ID before the app starts, and the endpoint settings are written
 * before each test.
 */
package com.fenbelio.mobile.feed.explorefeed

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older explore screen: ExploreActivity, opened from its own intent with a search string,
 * shows the server's posts that match it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExploreActivityJobTest.DeviceApplication::class)
class ExploreActivityJobTest {

    /**
     * Manifest application subclass whose only change is writing a secure Android ID setting
     * before the app's own startup.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written before super.onCreate, so anything reading the ID during startup finds it
            // set.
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
     * Collects the text of every shown TextView under v, depth first in child order. For example,
     * a list with two rows of one title each gives both titles. Hidden views are skipped, so text
     * that is kept but not on screen does not count.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun itsSearchIntentShowsTheMatchingPosts() {
        val intent = Intent(ImgurApplication.getAppContext(), ExploreActivity::class.java)
            .putExtra(ExploreActivity.SEARCH_STRING, "lighthouse")
        val activity = Robolectric.buildActivity(ExploreActivity::class.java, intent).setup().get()
        val results = activity.findViewById<View>(R.id.albums_recycler)!!
        // The wait is the test's only check: it passes once the title is among the shown texts.
        AppWork.until("the server's matching post in the results") { "Ink sketch of a lighthouse" in texts(results) }
    }

    @Test
    fun resultsWithTheBoxClearedStayAfterATagGridReturns() {
        val intent = Intent(ImgurApplication.getAppContext(), ExploreActivity::class.java)
            .putExtra(ExploreActivity.SEARCH_STRING, "lighthouse")
        val activity = Robolectric.buildActivity(ExploreActivity::class.java, intent).setup().get()
        val results = activity.findViewById<View>(R.id.albums_recycler)!!
        AppWork.until("the server's matching post in the results") { "Ink sketch of a lighthouse" in texts(results) }
        // Taps the box's close icon so the search text is cleared before the result arrives.
        activity.findViewById<View>(R.id.explore_host_search_close_image_view)!!.performClick()
        // Hands the host view a cancelled result with no data, as a returning screen would;
        // request code 516 is passed through unchanged.
        activity.hostView.onActivityResult(activity, 516, Activity.RESULT_CANCELED, null)
        // Runs the queued main-thread work, so any reload caused by the cleared box or the result
        // has happened before the check.
        AppWork.settle()
        assertTrue("Ink sketch of a lighthouse" in texts(results))
    }
}
