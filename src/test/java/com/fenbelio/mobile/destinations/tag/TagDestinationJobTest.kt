/*
 * Drives the tag destination in the main activity and checks UrlRouter's tag links against
 * TestApiServer. The first test starts the activity with a tag-name extra. It polls until the tag
 * fragment's grid adapter holds at least three posts and the post count is filled in, then checks
 * the post titles and the count text. The second test only checks that a home link whose fragment
 * names a tag becomes an intent carrying the same extra. Before each test, developer mode and the
 * three URL preferences point at a fresh server.
 */
package com.fenbelio.mobile.destinations.tag

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.tags.PostGridAdapter
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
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
 * A tag's screen: the main activity asked for a tag by name (the extra that UrlRouter and the
 * grids put in) opens the tag destination, which shows that tag's posts from the API server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TagDestinationJobTest.DeviceApplication::class)
class TagDestinationJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // The Android ID is set before super.onCreate, so the application's startup sees it.
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() stores the server URLs before the activity is built.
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

    @Test
    fun askingForATagShowsThatTagsPosts() {
        // The extra's key is written out as a literal; the second test checks that UrlRouter puts
        // in the same key.
        val intent = Intent(ImgurApplication.getAppContext(), GridAndFeedNavActivity::class.java)
            .putExtra("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME", "cats")
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        var adapter: PostGridAdapter? = null
        var postCount: TextView? = null
        AppWork.until("the tag's posts") {
            // The adapter and the count view are looked up again on every pass, because the tag
            // fragment and its views may not exist yet. A missing adapter counts as zero posts.
            adapter = (activity.currentFragment as? TagLegacyDestinationFragment)
                ?.view?.findViewById<RecyclerView>(R.id.posts_grid_rv)?.adapter as? PostGridAdapter
            postCount = activity.currentFragment?.view?.findViewById(R.id.tv_num_posts)
            (adapter?.postItems?.size ?: 0) >= 3 && !postCount?.text.isNullOrEmpty()
        }

        assertTrue(activity.currentFragment.toString(), activity.currentFragment is TagLegacyDestinationFragment)
        assertEquals(
            listOf("Cat vs. cardboard box", "My cat learned to sit", "Two studies of the same cat"),
            adapter!!.postItems.map { it.title }.sorted()
        )
        // The tag's header counts its posts in words.
        assertEquals("3 posts", postCount?.text.toString())
    }

    @Test
    fun aHomeLinkWithATagInItsFragmentAsksForThatTag() {
        // The tag name comes from the link's fragment, "#/t/cats", giving "cats". The !! fails the
        // test if getIntent returns null.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/#/t/cats"))!!
        assertEquals("cats", intent.getStringExtra("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME"))
    }
}
