package com.fenbelio.mobile.core.user

import android.content.SharedPreferences
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCase
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCaseImpl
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device's push token registered for the signed-in account (coreModule's use case, which the
 * Application calls at start and at sign-in) against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTokenJobTest.DeviceApplication::class)
class PushTokenJobTest {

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
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun tokenIsRegisteredForTheSignedInAccount() {
        signIn()
        val result = runBlocking { GlobalContext.get().get<RegisterPushNotificationTokenUseCase>()("fcm-token-1") }
        assertEquals(true, result.getOrNull())
        val prefs = GlobalContext.get().get<SharedPreferences>()
        assertTrue(prefs.contains(RegisterPushNotificationTokenUseCaseImpl.KEY_LAST_PUSH_TOKEN_REGISTRATION_EPOCH_TIME))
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
