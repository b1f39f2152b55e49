package com.fenbelio.mobile.start

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The system finds the app's entry points in its manifest: the launcher opens the main activity,
 * and the app's links (web links on its hosts and its own schemes) go to UrlRouterActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestEntryPointsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun activityFor(intent: Intent): String? =
        app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo?.name

    private fun linkHandler(link: String) = activityFor(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE),
    )

    @Test
    fun theLauncherOpensTheMainActivity() {
        assertEquals(
            "com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity",
            activityFor(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)),
        )
    }

    @Test
    fun theAppsLinksGoToTheRouter() {
        val router = "com.fenbelio.mobile.util.UrlRouterActivity"
        assertEquals(router, linkHandler("https://fenbelio.com/user/alice"))
        assertEquals(router, linkHandler("https://www.fenbelio.com/gallery/abc123"))
        assertEquals(router, linkHandler("https://i.fenbelio.com/abc123.jpg"))
        assertEquals(router, linkHandler("imgur://fenbelio.com/t/funny"))
        assertEquals(null, linkHandler("https://example.org/user/alice"))
    }
}
