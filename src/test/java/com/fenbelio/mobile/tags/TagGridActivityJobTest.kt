/*
 * Each run starts a TestApiServer and writes its URL straight into the app's shared preferences
 * under the API, base and CDN keys, with developer mode on, then stops the server after the test.
 * The test takes TagGridActivity's intent from the activity's own start method and builds the
 * activity from it. It then waits separately for the posts in the grid's adapter and for the
 * toolbar title that comes from the tag details.
 */
package com.fenbelio.mobile.tags

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older tag grid: TagGridActivity, started for a tag with its own start method, shows the
 * server's posts of that tag under the tag's name from the server's tag details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class TagGridActivityJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // Unlike StartApp.pointDeveloperEndpointAt, the keys come from R.string directly and only
        // three URLs are set. commit writes them synchronously, before the activity reads them.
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
    fun itsIntentShowsTheTagsPosts() {
        // Started, as its callers do, from another screen.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TagGridActivity.start(caller, "cats", TagGridActivity.TagType.STANDARD)
        // start only asks the caller to launch, so the intent with its tag extras is taken from
        // the caller's shadow and built into the activity here.
        val intent = shadowOf(caller).nextStartedActivity!!
        val activity = Robolectric.buildActivity(TagGridActivity::class.java, intent).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.posts_grid_rv)!!.adapter as TagGridAdapter
        AppWork.until("the tag's posts") { adapter.postItems.isNotEmpty() }
        // The titles are sorted, so the check does not depend on the order in which the server
        // returns the posts.
        assertEquals(
            listOf("Cat vs. cardboard box", "My cat learned to sit", "Two studies of the same cat"),
            adapter.postItems.map { it.title }.sorted()
        )
        val toolbar = activity.findViewById<TagGridCollapsingToolbar>(R.id.tag_toolbar)!!
        AppWork.until("the tag's details") { toolbar.title?.toString() == "Cats" }
    }
}
