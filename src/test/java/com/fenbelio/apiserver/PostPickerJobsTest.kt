/*
 * Checks two pickers that return a chosen post's link to their caller through an activity result,
 * working against the test API server as a signed-in account. @Before starts a fresh server,
 * writes its URL into the endpoint preferences after the application is already up, and logs in.
 * Both tests go through pick, which polls the RecyclerView until the wanted post's row is
 * attached, clicks it, and reads the link from the result intent. idOf reads a row's post id by
 * reflection.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.FavoritesActivity
import com.fenbelio.mobile.profile.PostsGridActivity
import com.fenbelio.mobile.profile.ProfilePostsAdapter
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView
import com.fenbelio.mobile.start.AppWork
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
 * The older pickers that hand a post's link back to their caller: signed in as alice, the posts
 * grid lists her own posts and the favorites screen her favorites from the API server stand-in,
 * and a tap on one ends the screen with its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class PostPickerJobsTest {

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit stores the endpoints synchronously, before the login request below is made.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // Blocks until the login answers. The saved account is the one whose own posts and
        // favorites the screens list.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Returns the string extra named by extra from the screen's result, once a tap on postId's row
     * has finished the screen.
     */
    private fun pick(screen: Activity, postId: String, extra: String): String {
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerview)!!
        var holder: ProfilePostsAdapter.ProfilePostViewHolder? = null
        AppWork.until("the grid never listed $postId") {
            // Each pass runs one queued main-thread task, then measures the grid and lays it out
            // at a fixed 1080 by 4000 pixels, because RecyclerView attaches child rows only during
            // layout.
            shadowOf(Looper.getMainLooper()).runToNextTask()
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 4000)
            // Only attached rows are searched, so the post must fall within the laid-out height.
            holder = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) }
                .filterIsInstance<ProfilePostsAdapter.ProfilePostViewHolder>()
                .firstOrNull { idOf(it) == postId }
            holder != null
        }
        holder!!.itemView.performClick()
        AppWork.until("the screen never ended") { screen.isFinishing }
        assertEquals(121, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent.getStringExtra(extra)!!
    }

    /**
     * The holder keeps its post in a private field named post. Its id is read through
     * PostViewModel, and a holder with no bound post yields null.
     */
    private fun idOf(holder: ProfilePostsAdapter.ProfilePostViewHolder): String? =
        ProfilePostsAdapter.ProfilePostViewHolder::class.java.getDeclaredField("post")
            .apply { isAccessible = true }.get(holder)?.let { (it as com.fenbelio.mobile.search.PostViewModel).id }

    @Test
    fun thePostsGridHandsBackAnOwnPost() {
        // Started from the running program's main activity, whose navigation host the own-posts
        // filter header is scoped to.
        val launcher = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // Under Robolectric, startForResult only records the launch. The recorded intent is then
        // used to build the grid activity by hand.
        PostsGridActivity.startForResult(launcher, ProfileFavoritesView.ProfilePostType.POSTS)
        val intent: Intent = shadowOf(launcher).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PostsGridActivity::class.java, intent).setup().get()
        assertEquals("Posts", screen.title.toString())
        // An own post hands back its image link, while the favorites screen below hands back the
        // gallery page link.
        assertEquals("https://i.fenbelio.com/aB3kP9x.png", pick(screen, "aB3kP9x", PostsGridActivity.SELECTED_POST_EXTRA))
    }

    @Test
    fun theFavoritesScreenHandsBackAFavorite() {
        // Built with no extras, so the favorites listed are those of the signed-in account.
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        assertEquals("https://fenbelio.com/gallery/Zt5mL2q", pick(screen, "Zt5mL2q", FavoritesActivity.SELECTED_FAVORITE_EXTRA))
    }
}
