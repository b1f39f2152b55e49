/*
 * Shows the most viral grid view in a Robolectric activity against a local test API server and
 * checks the texts its Compose grid exposes. Before each test the app's develop-mode flag and its
 * API, base and CDN URL preferences are pointed at the server. The test then wires a
 * NavHostController with a one-destination graph into the Koin graph. It binds and attaches the
 * view, then polls the semantics walk in texts until every expected title is present.
 */
package com.fenbelio.mobile.gallery.posts

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import com.fenbelio.mobile.gallery.posts.presentation.view.GalleryGridView
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The most viral space's grid view on screen (GalleryGridView with its compose grid), in an
 * activity whose NavController the app's Koin graph hands out, against the API server stand-in:
 * it shows the titles and points of the seed's most viral posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryGridViewTest.DeviceApplication::class)
class GalleryGridViewTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        /**
         * The Android ID is written before super.onCreate, so it is already in the secure settings
         * while the parent's startup runs.
         */
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /** Stands for the fragment navigator: the space's destination, showing nothing itself. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<GraphNode>() {
        override fun createDestination() = GraphNode(this)
        /**
         * Returning the destination puts it on the back stack as the current one, and nothing is
         * drawn.
         */
        override fun navigate(destination: GraphNode, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Each test gets a new server, and stopServer stops it even when the test fails.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes synchronously, so the URLs are in place before the test body builds any
        // view.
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
    fun mostViralGridShowsTheSeedsPosts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // createGraph's root graph needs the graph navigator, and the spaces destination inside it
        // needs ScreenNavigator.
        val controller = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(NavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        // Assigning the graph navigates to its start destination, spaces, so the controller has a
        // current destination.
        controller.graph = controller.createGraph(startDestination = "spaces") {
            addDestination(ScreenNavigator().createDestination().apply { route = "spaces" })
        }
        // The controller is handed to the Koin-held setter before the grid view is created.
        GlobalContext.get().get<NavControllerSetter>().setNavController(controller)

        val grid = GalleryGridView(activity)
        grid.bind(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        // A fixed 1080 by 2000 size gives the grid room to lay out its first rows.
        activity.setContentView(grid, ViewGroup.LayoutParams(1080, 2000))
        grid.onGridTabSelectedChanged(true)
        // The seed's posts that are in most viral, in the grid's order.
        val titles = listOf("My cat learned to sit", "Three dogs, one couch", "My dog's face when I say 'bath'", "Why the sky looks blue")
        var texts = emptyList<String>()
        // texts is reassigned on each poll, so the assertions below read the last snapshot that
        // satisfied the wait.
        AppWork.until("the grid's posts") { texts = texts(grid); texts.containsAll(titles) }
        // Dropping every other text leaves only the titles, so this checks their order as well as
        // their presence.
        assertEquals(titles, texts.filter { it in titles })
        assertTrue(texts.contains("1,490 points"))
    }

    /** The texts that the compose grid shows, in their on-screen order. */
    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            // The unmerged tree keeps texts that merging would fold into a parent node, so each
            // title and points label is read on its own.
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            // Children are visited depth first in index order, which fixes the order of the
            // returned texts.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
