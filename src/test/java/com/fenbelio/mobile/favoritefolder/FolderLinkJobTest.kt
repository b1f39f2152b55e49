/*
 * Checks deep-link routing for a favorites folder with no account saved. UrlRouter turns a folder
 * URL into an intent, and that intent opens PostGridActivity. The grid's adapter must then end up
 * with exactly the server's posts for that folder. A local test server is started and set as every
 * endpoint before each test, and stopped after it.
 */
package com.fenbelio.mobile.favoritefolder

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.tags.PostGridAdapter
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A favorites folder's link, opened by someone who is not its owner (signed out), shows the
 * folder's grid with its posts from the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class FolderLinkJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // Committed before the link is routed, so the screen's requests go to the local server.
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
    fun aFolderLinkShowsTheFoldersPosts() {
        val link = Uri.parse("https://fenbelio.com/user/alice/favorites/folder/301/dogs-i-like")
        // The non-null assertion fails the test here if the router returns no intent for the
        // folder path.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), link)!!
        val activity = Robolectric.buildActivity(PostGridActivity::class.java, intent).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.postsGridRv)!!.adapter as PostGridAdapter
        // The grid fills asynchronously, so the main looper is run until the adapter holds items
        // before the list is read.
        AppWork.until("the folder's posts") { adapter.postItems.isNotEmpty() }
        // The whole list is compared: the folder must yield just this one post.
        assertEquals(listOf("Three dogs, one couch"), adapter.postItems.map { it.title })
    }
}
