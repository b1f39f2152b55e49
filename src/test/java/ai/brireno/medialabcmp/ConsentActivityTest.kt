/*
 * Drives the whole consent flow under Robolectric, with the CMP's HTTP traffic answered by an
 * interceptor that never calls chain.proceed, so no request goes out. Init fetches the prompt
 * status, showConsentActivityAsync loads the page URL from that answer into a WebView, and the
 * finished load starts ConsentActivity. A consent handed to the page's JavaScript interface is
 * then reported to the listener, sent back and read by isVendorAllowed. The steps run in this
 * order because each uses state the one before left in the CMP and ConsentManager singletons.
 */
package ai.brireno.medialabcmp

import android.os.Looper
import android.webkit.WebView
import com.fenbelio.mobile.start.AppWork
import com.iab.gdpr.consent.VendorConsentEncoder
import com.iab.gdpr.consent.implementation.v1.VendorConsentBuilder
import java.time.Instant
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The consent screen: the CMP asks the server whether to prompt, loads the consent page, shows it
 * in ConsentActivity, and the consent given there is stored, sent back, and read by
 * isVendorAllowed.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {

    /** Answers the CMP's requests in place of its server; keeps the body of the consent sent. */
    private class CmpServer : Interceptor {
        /**
         * Written on the thread OkHttp runs the call on and read by the test thread in idleUntil;
         * volatile makes the write visible.
         */
        @Volatile var sentConsent: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Every GET gets the status answer, and any other method is taken as the consent being
            // sent; the GET answer asks for a prompt and names the page URL the test later expects
            // in the WebView.
            val body = if (request.method == "GET") {
                """{"shouldPrompt":true,"ccuiUrl":"https://cmp.test/ccui","requirementSet":1}"""
            } else {
                // Copies the request body into an okio Buffer to read it as UTF-8; a request of
                // another method without a body would throw here.
                sentConsent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                ""
            }
            // Every answer is 200 with a JSON content type; a consent POST gets an empty body.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
    }

    private fun idleUntil(done: () -> Boolean) = AppWork.until("the consent's end", done)

    @Test
    fun consentGivenOnTheConsentScreenIsStoredAndReadBack() {
        // Android sets the default user agent at process start; the JVM host does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 14)")
        val app = RuntimeEnvironment.getApplication()
        val server = CmpServer()
        // Released by either callback, so a failed status fetch also ends the wait and shows up as
        // shouldPrompt still false.
        val statusReceived = CountDownLatch(1)
        var shouldPrompt = false
        // The interceptor is handed to init as the CMP's HTTP hook, so both the status fetch and
        // the consent upload reach CmpServer.
        BrireNoCmp.getInstance().init(app, "app-consent-id", "https://cmp.test/", server, object : ConsentStatusListener {
            override fun onStatusReceived(prompt: Boolean) {
                shouldPrompt = prompt
                statusReceived.countDown()
            }

            override fun onError(code: Int) = statusReceived.countDown()
        })
        // A count of 0 means one of the two callbacks has run.
        AppWork.until("the consent status") { statusReceived.count == 0L }
        assertTrue(shouldPrompt)

        // The consent page loads; once loaded, the consent screen is shown.
        var displayed = false
        var consentData: String? = null
        val cmpListener = object : CmpListener {
            override fun onConsentActivityDisplayed() {
                displayed = true
            }

            // Errors are not recorded here; a failure shows up as displayed staying false.
            override fun onConsentActivityError(httpStatusCode: Int?, error: String?) = Unit

            override fun onConsentStatusChanged(newConsentData: String) {
                consentData = newConsentData
            }
        }
        assertTrue(BrireNoCmp.getInstance().showConsentActivityAsync(app, cmpListener))
        // The loader owns the WebView once showConsentActivityAsync has started the load.
        val page: WebView = ConsentManager.getInstance().consentWebViewLoader.getWebView()!!
        assertEquals("https://cmp.test/ccui", shadowOf(page).lastLoadedUrl)
        // Robolectric does not finish page loads by itself, so the client's onPageFinished is
        // called by hand; that is what makes the CMP report the screen as displayed and start the
        // activity.
        shadowOf(page).webViewClient.onPageFinished(page, "https://cmp.test/ccui")
        assertTrue(displayed)

        // The activity was started from the application context, where Robolectric records the
        // intent instead of launching it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, intent.component!!.className)
        // setup() runs the activity through create, start and resume; by then the loaded WebView
        // has been put into its layout, as the next check shows.
        val activity = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup().get()
        assertTrue(page.parent != null)

        // The user allows vendor 77 and not vendor 5; the page hands the consent over.
        val tcf = VendorConsentEncoder.toBase64String(
            VendorConsentBuilder()
                .withConsentRecordCreatedOn(Instant.ofEpochSecond(1_600_000_000))
                .withConsentRecordLastUpdatedOn(Instant.ofEpochSecond(1_600_000_000))
                .withCmpID(10).withCmpVersion(1).withConsentScreenID(1).withConsentLanguage("EN")
                .withVendorListVersion(1).withAllowedPurposeIds(setOf(1, 2))
                .withMaxVendorId(100).withVendorEncodingType(0).withBitField(setOf(77))
                .build()
        )
        // Consent JSON in the shape the page sends; its tcfV1 field is the IAB string built above,
        // whose bit field sets only vendor 77 out of max vendor id 100.
        val given = """{"consent":{"tcfV1":"$tcf","tcfTs":1,"usPrivacyString":"","usPrivacyStringTs":1}}"""
        // Taken from the WebView under the name the loader registered, so the call goes the same
        // way the page's script would.
        val pageInterface = shadowOf(page).getJavascriptInterface(ConsentWebViewLoader.JS_INTERFACE_NAME)
        (pageInterface as ConsentWebViewLoader.ConsentJsInterface).consentChanged(given)
        // The consent is sent off the test thread, so the test waits for the interceptor to see
        // its body.
        idleUntil { server.sentConsent != null }

        // The listener gets the page's JSON unchanged.
        assertEquals(given, consentData)
        assertTrue(activity.isFinishing)
        // Only checks that the body sent contains the IAB string, not the body's exact format.
        assertTrue(server.sentConsent!!.contains(tcf))
        assertTrue(BrireNoCmp.getInstance().isVendorAllowed(77))
        // Vendor 5 is below the max vendor id but not in the bit field, so it is refused.
        assertFalse(BrireNoCmp.getInstance().isVendorAllowed(5))
    }
}
