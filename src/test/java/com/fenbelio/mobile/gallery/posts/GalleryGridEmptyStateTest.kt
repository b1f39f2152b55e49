/*
 * Puts a GalleryGridView for the most viral space on an AppCompat activity, with no fragment host,
 * and checks its two non-content states against a local test server. The helper builds a
 * NavHostController with a one-destination graph and hands it to the app's NavControllerSetter
 * from Koin. It then binds the grid, selects its tab, and runs the main looper until a lookup
 * finds the wanted view. The empty-state test signs in and mutes three tags on the server first,
 * then expects the refresh button with its label and a dialog after the click. The retry test
 * stops the server before the grid is shown.
 */
package com.fenbelio.mobile.gallery.posts

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination as GraphNode
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavControllerSetter
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.grid.GalleryGridEmptyStateView
import com.fenbelio.mobile.gallery.posts.presentation.view.GalleryGridView
import com.fenbelio.mobile.start.AppWork
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * GalleryGridView of the most viral space against the API server stand-in, when the space holds
 * nothing: for a user who muted every tag of the seed's most viral posts the grid shows its empty
 * state with the refresh button, which opens the sort menu, and when the server can't be reached it shows the retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryGridEmptyStateTest.DeviceApplication::class)
class GalleryGridEmptyStateTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Set before super.onCreate, so the ID is present during the app's startup.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /** Stands for the fragment navigator: the space's destination, showing nothing itself. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<GraphNode>() {
        /**
         * Each destination is a bare NavDestination owned by this navigator.
         */
        override fun createDestination() = GraphNode(this)
        /**
         * Navigating just returns the destination, so the controller records the move while no
         * screen is created.
         */
        override fun navigate(destination: GraphNode, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // Committed before any grid exists, so its requests go to the local server.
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
    fun anEmptyMostViralSpaceShowsTheEmptyState() {
        // Signs in and saves the account, so the mute request and the grid's requests run as this
        // user.
        val session = ImgurApplication.component().privateApi().login("password", "token", "carol", "carol-pass-3").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        // Mutes three tags through the server's account endpoint with the session's token. The
        // response is closed unread, since only the change on the server matters.
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/account/v1/muted_tags")
                .header("Authorization", "Bearer " + session.accessToken)
                .post(FormBody.Builder().add("tag_names", "cats,dogs,science").build())
                .build()
        ).execute().close()

        // Searches the whole grid tree for the empty-state view by its class rather than by an id.
        val emptyState = showMostViralGridUntil { find(it, GalleryGridEmptyStateView::class.java) }
        val refresh = emptyState.findViewById<Button>(R.id.refresh_button)!!
        // The button must be visible, not just present in the layout.
        assertEquals(View.VISIBLE, refresh.visibility)
        assertEquals(emptyState.context.getString(R.string.gallery_grid_empty_refresh), refresh.text.toString())

        // The button offers the space's sort menu.
        refresh.performClick()
        // Idles the main looper so a dialog posted by the click is showing before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is null if none was created; the null-safe compare then fails the
        // test.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun anUnreachableServerShowsTheRetry() {
        // Stopped before the grid is bound, so its first request already fails.
        server.stop()

        // The retry text view is looked up by id anywhere under the grid.
        val error = showMostViralGridUntil { grid -> grid.findViewById<TextView>(R.id.tap_to_retry) }
        assertEquals(error.context.getString(R.string.gallery_grid_error_retry), error.text.toString())
    }

    /** Puts the most viral grid on screen and runs the main looper until [lookUp] finds its view. */
    private fun <T : View> showMostViralGridUntil(lookUp: (View) -> T?): T {
        // A bare AppCompatActivity hosts the view; the AppCompat theme is set on it before the
        // grid is created from it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // The controller gets the activity as lifecycle owner and its view model store. The graph
        // navigator and the screen navigator are registered so the graph below can be built.
        val controller = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(NavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        // A graph whose only destination, route "spaces", is also its start, so the controller has
        // a current destination.
        controller.graph = controller.createGraph(startDestination = "spaces") {
            addDestination(ScreenNavigator().createDestination().apply { route = "spaces" })
        }
        // Handed to the app's NavControllerSetter from Koin before the grid is created.
        GlobalContext.get().get<NavControllerSetter>().setNavController(controller)

        val grid = GalleryGridView(activity)
        // Bound to the most viral gallery with popular sort before it is attached.
        grid.bind(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        // Fixed 1080 by 2000 pixel layout params give the grid a size to lay out in.
        activity.setContentView(grid, ViewGroup.LayoutParams(1080, 2000))
        // Selecting the tab is the last step before the wait starts.
        grid.onGridTabSelectedChanged(true)
        var found: T? = null
        // The last lookup's result is kept, so the view itself is returned, not just a flag.
        AppWork.until("the grid's view") { found = lookUp(grid); found != null }
        assertNotNull(found)
        return found!!
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, the root
     * included, or null when none matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
