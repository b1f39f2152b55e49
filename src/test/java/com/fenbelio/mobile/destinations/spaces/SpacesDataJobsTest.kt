/*
 * Exercises the home screen's data jobs through the app's Koin graph against TestApiServer. Before
 * each test, developer mode and the API, base and CDN URL preferences are pointed at a freshly
 * started server. The tests cover four things: the header's list of spaces, the featured tag
 * replacing Trending, and selection after navigation; the snacks bars page by page; a muted tag
 * and the daily game token, both after a password sign-in; and the daily game's full-screen
 * container and toolbar layout. Asynchronous results are awaited with AppWork.until, which repeats
 * its check until the check returns true.
 */
package com.fenbelio.mobile.destinations.spaces

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.spaces.domain.GetSnacksUseCase
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.DailyGameFullScreenComposeView
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.DailyGameRepository
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.gallery.contentcontrols.domain.GetMutedTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsViewModel
import com.fenbelio.mobile.start.AppWork
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
 * The home screen's data jobs through the app's Koin graph (spacesModule) against the API server
 * stand-in: the header's spaces, the snacks bars with their next page, and the daily game's
 * account token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpacesDataJobsTest.DeviceApplication::class)
class SpacesDataJobsTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        /**
         * The Android ID is written before super.onCreate, so the application's own startup
         * already finds it set.
         */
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
        // commit() returns only after the preferences are written, so the server URLs are in place
        // before the test's first request.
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
     * The reified type lets a call such as koin<GetSnacksUseCase>() look up the instance by class
     * without passing the class in.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    @Test
    fun headerListsTheSpacesInOrder() {
        val header = SpacesViewModel().header
        header.onHeaderViewLoaded()
        // The LiveData value stays null until the first post, hence the safe call. Only the
        // SUCCESS state ends the wait.
        AppWork.until("the spaces header") { header.spacesHeaderStreamLiveData.value?.state == RequestState.State.SUCCESS }
        // Each success item is cast to HeaderStreamItem; an item of any other type would throw
        // ClassCastException and fail the test.
        val titles = header.spacesHeaderStreamLiveData.value!!.successData.map { (it as HeaderStreamItem).data.title }
        assertEquals(listOf("Most Viral", "User Sub", "Following", "Trending", "Daily Games", "Snacks"), titles)
    }

    @Test
    fun trendingSpaceTakesTheFeaturedTagsName() {
        val viewModel = SpacesViewModel()
        val header = viewModel.header
        header.onHeaderViewLoaded()
        fun titles() = header.spacesHeaderStreamLiveData.value?.successData?.map { (it as HeaderStreamItem).data.title }
        AppWork.until("the trending space") { titles()?.contains("Trending") == true }
        // getSpaceTagInfo is called only after Trending appears. The expected list shows the
        // featured tag's name "Cats" taking Trending's fourth place while the other five titles
        // keep their order.
        viewModel.getSpaceTagInfo()
        AppWork.until("the featured tag's space") { titles()?.contains("Cats") == true }
        assertEquals(listOf("Most Viral", "User Sub", "Following", "Cats", "Daily Games", "Snacks"), titles())
    }

    @Test
    fun navigatingToASpaceSelectsItWhileAnotherIsSelected() {
        val viewModel = SpacesViewModel()
        val header = viewModel.header
        header.onHeaderViewLoaded()
        // Waiting for both the header and the content area means a late load cannot overwrite the
        // selection made by the next two calls.
        AppWork.until("the spaces and their content") { header.isContentLoaded() && viewModel.contentArea.isContentLoaded }
        viewModel.navigateToMostViral()
        // Most Viral is selected first, so this call has to move an existing selection to the
        // FOLLOWING grid's position.
        viewModel.navigateToGrid(GalleryType.FOLLOWING, GallerySort.NEWEST)
        assertEquals(header.getGalleryPosition(SpaceFeedType.FOLLOWING), header.selectedItemIndex)
    }

    @Test
    fun snacksBarsLoadPageByPage() {
        val snacks = koin<GetSnacksUseCase>()
        // execute(null) asks for the first page, and test() subscribes a TestObserver. awaitMain
        // then pumps the main looper until the page arrives.
        val first = awaitMain(snacks.execute(null).test())
        assertTrue(first.isSuccess)
        assertEquals(listOf("Cats being cats", "Dog days"), first.successResult.snackbarList.map { it.title })
        // Passing the first page's nextPageUrl fetches the second page, which holds one bar.
        val second = awaitMain(snacks.execute(first.successResult.nextPageUrl).test())
        assertEquals(listOf("Science at home"), second.successResult.snackbarList.map { it.title })
    }

    @Test
    fun tagPickedOnTheSpacesScreenIsMutedOnTheAccount() {
        // Muted tags belong to the account, so the test signs in first.
        signIn()
        ContentControlsViewModel().addMutedTag("dogs")
        var muted = emptyList<String>()
        AppWork.until("the muted tag") {
            // The muted tags are read again on every pass; muted keeps the last read so the final
            // assertion sees exactly the account's list.
            muted = runBlocking { koin<GetMutedTagsUseCase>().invoke() }.map { it.name }
            "dogs" in muted
        }
        assertEquals(listOf("dogs"), muted)
    }

    @Test
    fun dailyGameTokenIsTheSignedInAccountsToken() {
        signIn()
        val gameToken = runBlocking { koin<DailyGameRepository>().getDailyGameAccountToken() }
        assertTrue(gameToken!!.isNotEmpty())
        // A second call must return the same non-empty token as the first.
        assertEquals(gameToken, runBlocking { koin<DailyGameRepository>().getDailyGameAccountToken() })
    }

    @Test
    fun dailyGameOpensFullScreenAfterAShowThatFoundNoContainer() {
        val context = ImgurApplication.getAppContext()
        val webView = WebView(context)
        val space = FrameLayout(context).apply { addView(FrameLayout(context).apply { addView(webView) }) }
        // Shown before the space is in a screen that holds the full-screen container.
        DailyGameFullScreenComposeView.showFullScreen(webView, "Games") {}
        // The container starts as GONE, so the check that it is VISIBLE with one child proves the
        // second show used it.
        val container = FrameLayout(context).apply { id = R.id.single_layout_container; visibility = View.GONE }
        // Puts the space and the container under one parent, the layout in which the second show
        // is expected to find the container.
        FrameLayout(context).apply { addView(space); addView(container) }
        DailyGameFullScreenComposeView.showFullScreen(webView, "Games") {}
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        // hideFullScreen is called through the class, so ending the full screen here keeps it from
        // staying shown after this test.
        DailyGameFullScreenComposeView.hideFullScreen()
    }

    @Test
    fun dailyGameFullScreenTitleSitsBesideTheBackArrow() {
        // A real activity window gives the Compose toolbar somewhere to attach and be laid out.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val webView = WebView(activity)
        val space = FrameLayout(activity).apply { addView(FrameLayout(activity).apply { addView(webView) }) }
        val container = FrameLayout(activity).apply { id = R.id.single_layout_container; visibility = View.GONE }
        activity.setContentView(FrameLayout(activity).apply { addView(space); addView(container) })
        DailyGameFullScreenComposeView.showFullScreen(webView, "Games") {}
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        var toolbar = emptyList<SemanticsNode>()
        AppWork.until("the laid-out full-screen toolbar") {
            // Moving the paused clock 20 ms on each pass lets frames run, so the toolbar's
            // composition and layout can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The container's first child holds the Compose root as its own first child. Until
            // that child is a RootForTest the list stays empty and the wait goes on.
            toolbar = (container.getChildAt(0) as ViewGroup).getChildAt(0)
                .let { if (it is RootForTest) nodes(it.semanticsOwner.unmergedRootSemanticsNode) else emptyList() }
            // A clickable node whose right bound is still 0 has not been laid out yet, so the wait
            // also needs a positive right edge and a text node.
            toolbar.any { SemanticsActions.OnClick in it.config && it.boundsInRoot.right > 0f } &&
                toolbar.any { SemanticsProperties.Text in it.config }
        }
        // The first clickable node is taken as the back arrow.
        val back = toolbar.first { SemanticsActions.OnClick in it.config }.boundsInRoot
        val title = toolbar.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Games" } == true }.boundsInRoot
        // The full screen is hidden before the assertion, so a failed assertion does not leave it
        // shown.
        DailyGameFullScreenComposeView.hideFullScreen()
        // The title's left edge must be at or beyond the back arrow's right edge; any overlap
        // would make title.left smaller than back.right.
        assertTrue("title $title over back arrow $back", title.left >= back.right)
    }

    private fun signIn() {
        // Signs in with a password grant to the server's token endpoint, then saves the returned
        // username, account id, access token and refresh token as the app's account.
        val token = JSONObject(
            OkHttpClient().newCall(
                Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv")
                    .post(FormBody.Builder().add("grant_type", "password").add("username", "alice").add("password", "alice-pass-1").build())
                    .build()
            ).execute().body!!.string()
        )
        ImgurApplication.component().imgurAuth().saveAccount(
            token.getString("account_username"), token.getLong("account_id"),
            token.getString("access_token"), token.getString("refresh_token"), null
        )
    }

    /** Runs the main looper until the use case, which delivers on the main thread, has a value. */
    private fun <T : Any> awaitMain(observer: io.reactivex.rxjava3.observers.TestObserver<T>): T {
        AppWork.until("the use case's value") { observer.values().isNotEmpty() }
        // Only the first value is returned; any later emissions are ignored.
        return observer.values().first()
    }
}
