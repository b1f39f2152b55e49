/*
 * Exercises the app component's ImgurAuth against a local ApiServer. Tokens are fetched from the
 * server through a Retrofit ImgurPrivateApi client built directly on its URL, and the test hands
 * them to saveAccount itself. A signed-in request is checked by calling the account tags endpoint
 * with the header ImgurAuth applies; the server answers 200 when the request has a token and 401
 * when it has none. The last test instead runs the full startLoginAttempt, which needs the app's
 * URLs set to the server first.
 */
package com.fenbelio.mobile.engine.authentication

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.ImgurPrivateApi
import com.fenbelio.mobile.start.AppWork
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Signing in: the token endpoint of the API replacement answers a username and password, the app
 * keeps the account through ImgurAuth, its requests and analytics then act as that user, and logging
 * out forgets it and tells the listeners which account left.
 */
@RunWith(RobolectricTestRunner::class)
class ImgurAuthTest {

    /**
     * JUnit makes a new instance for each test, so this initializer starts a server per test,
     * which tearDown stops.
     */
    private val server = TestApiServer.start()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Blocks on the first value login emits; Retrofit requires the base URL to end in a slash.
     */
    private fun tokenFor(username: String, password: String): OAuthResponse =
        Retrofit.Builder().baseUrl(server.url() + "/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ImgurPrivateApi::class.java)
            .login("password", "token", username, password).blockingFirst()

    /**
     * Uses the current blocking token, which is null after logout, and returns only the status
     * code; use closes the response.
     */
    private fun followedTagsAsSignedInUser(auth: ImgurAuth): Int {
        val uri = Uri.parse(server.url() + "/3/account/me/tags")
        val builder = auth.applyAuthorizationHeader(Request.Builder().url(uri.toString()), auth.authTokenBlocking, uri)
        return OkHttpClient().newCall(builder.build()).execute().use { it.code }
    }

    @Test
    fun loginKeepsTheAccountAndLogoutForgetsIt() {
        val auth = ImgurApplication.component().imgurAuth()
        val events = mutableListOf<String>()
        auth.addAuthListener(object : AuthListener {
            override fun onLogin() { events += "login" }
            override fun onLogout(previouslyLoggedInAccountId: Long?) { events += "logout $previouslyLoggedInAccountId" }
        })

        val response = tokenFor("alice", "alice-pass-1")
        // The account is saved and then logged in with an email; the event list later shows
        // onLogin was recorded exactly once.
        auth.saveAccount(response.accountUsername, response.accountId, response.accessToken, response.refreshToken, null)
        auth.saveUserEmailAndLogIn("alice@example.org")

        assertTrue(auth.isLoggedIn)
        assertEquals("alice", auth.username)
        assertEquals(1001L, auth.accountId)
        assertTrue(auth.isLoggedInUser("alice"))
        assertEquals(200, followedTagsAsSignedInUser(auth))
        assertEquals("1001", ImgurApplication.component().amplitude().getUserId())

        auth.logout()

        assertFalse(auth.isLoggedIn)
        // After logout usernameSafe is empty, accountId is -1 and there is no token, so the same
        // tags request gets 401. The listener receives 1001, the id of the account that was signed
        // in.
        assertEquals("", auth.usernameSafe)
        assertEquals(-1L, auth.accountId)
        assertNull(auth.authTokenBlocking)
        assertEquals(401, followedTagsAsSignedInUser(auth))
        assertEquals("", ImgurApplication.component().amplitude().getUserId())
        assertEquals(listOf("login", "logout 1001"), events)
    }

    @Test
    fun signingInOverAnotherAccountLogsThatOneOutFirst() {
        val auth = ImgurApplication.component().imgurAuth()
        val alice = tokenFor("alice", "alice-pass-1")
        auth.saveAccount(alice.accountUsername, alice.accountId, alice.accessToken, alice.refreshToken, null)
        auth.saveUserEmailAndLogIn("alice@example.org")
        val loggedOut = mutableListOf<Long?>()
        auth.addAuthListener(object : AuthListener {
            override fun onLogin() {}
            override fun onLogout(previouslyLoggedInAccountId: Long?) { loggedOut += previouslyLoggedInAccountId }
        })

        val bob = tokenFor("bob@example.org", "bob-pass-2")
        // Saving a second account while the first is signed in logs the first out, so the listener
        // hears 1001 once; the first account's email does not carry over.
        auth.saveAccount(bob.accountUsername, bob.accountId, bob.accessToken, bob.refreshToken, null)

        assertEquals(listOf<Long?>(1001L), loggedOut)
        assertEquals("bob", auth.username)
        assertEquals(1002L, auth.accountId)
        assertNull(auth.email)
    }

    @Test
    @Config(application = DeviceApplication::class)
    fun theLoginAttemptKeepsTheAccountOnlyForTheRightPassword() {
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .commit()
        val auth = ImgurApplication.component().imgurAuth()

        // await with a zero wait only reports whether the TestObserver has terminated, so
        // AppWork.until keeps polling until the answer arrives.
        val wrong = auth.startLoginAttempt("alice", "not-her-password").test()
        AppWork.until("the wrong password's answer") { wrong.await(0, TimeUnit.MILLISECONDS) }
        // A wrong password ends in an HTTP error with no one signed in; the right one emits the
        // username and signs in account 1001.
        wrong.assertError(retrofit2.HttpException::class.java)
        assertFalse(auth.isLoggedIn)

        val right = auth.startLoginAttempt("alice", "alice-pass-1").test()
        AppWork.until("the right password's answer") { right.await(0, TimeUnit.MILLISECONDS) }
        right.assertValue("alice")
        assertTrue(auth.isLoggedIn)
        assertEquals(1001L, auth.accountId)
    }
}

/** The app as a device starts it: with the device id (ANDROID_ID) its requests carry. */
class DeviceApplication : ImgurApplication2() {
    /**
     * The device id must be in place before super.onCreate, whose start-up reads it.
     */
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        super.onCreate()
    }
}
