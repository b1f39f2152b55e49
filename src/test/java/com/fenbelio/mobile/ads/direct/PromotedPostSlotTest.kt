package com.fenbelio.mobile.ads.direct

import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetPromotedPostUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The promoted-post slot as the post screens ask for it: the app's GetPromotedPostUseCase (Koin's
 * directAdModule) fetches the promoted posts from the API's /post/v1/promoted. No post of the API
 * server stand-in's seed is promoted, so the list is empty and the slot ends in the code's own
 * no-ad path: a failed result (a failed request would fail with the HTTP error instead).
 * The repository keeps its impressions in the ObjectBox store (x86_64 only).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PromotedPostSlotTest.DeviceApplication::class)
class PromotedPostSlotTest {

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
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun promotedPostSlotEndsWithNoAd() {
        val getPromotedPost = GlobalContext.get().get<GetPromotedPostUseCase>()

        val result = runBlocking { getPromotedPost(forceUpdate = true) }

        assertEquals("Promoted post data is null", result.exceptionOrNull()?.message)
    }
}
