/*
 * setUp adds insetsModule to a running Koin, or starts Koin with it, and tearDown stops Koin after
 * each test, so the activity's insets come from this test's insetsManager. The tests either pass a
 * link to WebLinkOpener and inspect the intent it started, or build WebViewActivity from getIntent
 * and read what its web view loaded through the shadow. The menu, cookie and insets tests act on a
 * running WebViewActivity and check the chooser it starts, the cookie store after destroy, and its
 * container's padding.
 */
package com.fenbelio.mobile.common.ui.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsManagerImpl
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.util.WebLinkOpener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The in-app web view: a web link handed to WebLinkOpener opens WebViewActivity, which loads it.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    // The window insets that the activity pads its page with come from the app's Koin graph.
    private val insetsManager = SystemWindowInsetsManagerImpl()
    /**
     * The module binds this test's own manager, so setSystemWindowInsets calls in a test reach the
     * activity.
     */
    private val insetsModule = module { single<SystemWindowInsetsProvider> { insetsManager } }

    @Before
    fun setUp() {
        // If the application has already started Koin, the module is loaded into it; calling
        // startKoin again would throw because a global Koin already exists.
        if (GlobalContext.getOrNull() == null) startKoin { modules(insetsModule) } else loadKoinModules(insetsModule)
    }

    @After
    fun tearDown() {
        // The global Koin is closed after every test, so the next setUp checks again whether one
        // is running.
        stopKoin()
    }

    /**
     * Returns the URL last passed to loadUrl on the web view with id R.id.webview, or null if
     * nothing was loaded.
     */
    private fun loadedUrl(intent: Intent): String? {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    @Test
    fun aWebLinkOpensInTheWebView() {
        val link = Uri.parse("https://fenbelio.com/gallery/abc1234")
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        // For an http link, the opener starts WebViewActivity itself; the started intent is then
        // run to see what it loads.
        WebLinkOpener(launcher).onWebLinkRequested(WebLinkOpener.WebLinkRequestedEvent(link))

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(link.toString(), loadedUrl(started))
    }

    @Test
    fun theAppsOwnSchemeLoadsOverHttps() {
        val app = RuntimeEnvironment.getApplication() as Application
        val intent = WebViewActivity.getIntent(Uri.parse("imgur://fenbelio.com/a/xyz98"), app)

        assertEquals("https://fenbelio.com/a/xyz98", loadedUrl(intent))
    }

    @Test
    fun anOpaqueLinkGoesToTheAppThatHandlesIt() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        // A mailto: URI has no "//" part, so it is opaque. The opener hands it to another app with
        // ACTION_VIEW instead of the web view.
        WebLinkOpener(launcher).onWebLinkRequested(WebLinkOpener.WebLinkRequestedEvent(Uri.parse("mailto:help@fenbelio.com")))

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mailto:help@fenbelio.com", started.dataString)
    }

    @Test
    fun openInOffersTheLoadedPageToAnotherApp() {
        val app = RuntimeEnvironment.getApplication() as Application
        val link = "https://fenbelio.com/gallery/abc1234"
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.getIntent(Uri.parse(link), app)).setup()
        val activity = controller.get()

        // The handler is called directly with a menu item carrying the share id, without inflating
        // a menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_share))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_VIEW intent for the loaded page, so another app can open it.
        val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(link, open.dataString)
    }

    @Test
    fun leavingTheWebViewClearsItsCookies() {
        val app = RuntimeEnvironment.getApplication() as Application
        val link = "https://fenbelio.com/gallery/abc1234"
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.getIntent(Uri.parse(link), app)).setup()
        CookieManager.getInstance().setCookie(link, "session=1")
        // The cookie is confirmed present first, so its absence afterwards is due to leaving the
        // screen.
        assertEquals("session=1", CookieManager.getInstance().getCookie(link))

        // Destroying the activity is what clears the cookies; pause and stop come first, as in a
        // real exit.
        controller.pause().stop().destroy()

        assertEquals(null, CookieManager.getInstance().getCookie(link))
    }

    @Test
    fun thePageIsKeptClearOfTheSystemBars() {
        val app = RuntimeEnvironment.getApplication() as Application
        val intent = WebViewActivity.getIntent(Uri.parse("https://fenbelio.com/gallery/abc1234"), app)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        // The insets are set after the activity is running, so the padding must follow a later
        // change without recreating the screen.
        insetsManager.setSystemWindowInsets(SystemWindowInsets(leftInset = 0, topInset = 63, rightInset = 0, bottomInset = 126))

        val container = activity.findViewById<android.view.View>(R.id.web_view_container)!!
        // Compared in left, top, right, bottom order, matching the SystemWindowInsets arguments.
        assertEquals(listOf(0, 63, 0, 126), listOf(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom))
    }
}
