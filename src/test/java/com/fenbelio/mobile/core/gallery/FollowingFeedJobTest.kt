package com.fenbelio.mobile.core.gallery

import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedAsObservableUseCase
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.start.AppWork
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
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The following feed that the legacy user feed reads (galleryModule's
 * GetFollowingFeedAsObservableUseCase) against the API server stand-in: the signed-in account's
 * followed users' and tags' posts without those blocked on the device, kept as the saved feed
 * for the calls that don't fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FollowingFeedJobTest.DeviceApplication::class)
class FollowingFeedJobTest {

    /** The manifest's application on a device that has an Android ID. */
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
        signIn()
        // The account's blocked users come from a repository that opens the ObjectBox store, which
        // tests leave closed: here that fetch fails, and the feed keeps its own branch for that
        // (only the posts hidden or blocked on the device are dropped).
        loadKoinModules(module {
            factory<FetchBlockedUsersUseCase> {
                object : FetchBlockedUsersUseCase {
                    override suspend fun invoke(forceRefresh: Boolean): Result<List<BlockedUserData>> =
                        Result.failure(IllegalStateException("no account store in tests"))
                }
            }
        })
    }

    @After
    fun stopServer() {
        // one test stops it already
        runCatching { server.stop() }
    }

    private fun feed(page: Int, forceUpdate: Boolean): List<String> {
        val useCase = GlobalContext.get().get<GetFollowingFeedAsObservableUseCase>()
        val observer = useCase(GallerySort.NEWEST, page, forceUpdate).test()
        AppWork.until("the following feed's end") { observer.await(0, TimeUnit.MILLISECONDS) }
        observer.assertNoErrors()
        return observer.values().last().map { it.id }
    }

    @Test
    fun fetchedPageHoldsTheFollowedUsersAndTagsPostsAndIsSaved() {
        val fetched = feed(1, forceUpdate = true)
        // alice follows bob and the tags cats and art; her untagged post is in no followed feed
        assertTrue("Zt5mL2q" in fetched && "Xy8nV4w" in fetched && "Gh6jW9z" in fetched)
        assertTrue("Kl9mN2p" !in fetched)
        assertEquals(fetched, feed(1, forceUpdate = false))
    }

    @Test
    fun aPostBlockedOnTheDeviceIsLeftOut() {
        GlobalContext.get().get<BlockedListManager>().blockPost("Gh6jW9z")
        val fetched = feed(1, forceUpdate = true)
        assertTrue("Xy8nV4w" in fetched && "Gh6jW9z" !in fetched)
    }

    @Test
    fun pagesPastTheSecondAreNotFetched() {
        val saved = feed(1, forceUpdate = true)
        // with no server, a fetch would fail and emit nothing
        server.stop()
        assertEquals(saved, feed(3, forceUpdate = true))
    }

    private fun signIn() {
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
}
