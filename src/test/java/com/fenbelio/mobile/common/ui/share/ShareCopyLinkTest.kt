/*
 * One test goes through ShareUtils.sharePostLink, pulls the app's own copy intent out of the
 * chooser it started, and runs ShareActionsActivity on it. It then runs, by hand, the
 * ClipboardHelperService that the activity started. The other test sends an empty text straight to
 * the service. Robolectric records service starts without running them, so each test builds the
 * service from the recorded intent and calls startCommand. It then idles every looper until the
 * clipboard and toast have their result.
 */
package com.fenbelio.mobile.common.ui.share

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The share sheet's copy-link action: the post's link, picked from the sheet, lands on the
 * clipboard, and the user is told so.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCopyLinkTest {

    /**
     * The shared text is the title, a space and this link.
     */
    private val link = "https://fenbelio.com/gallery/abc1234"

    /**
     * Each check of AppWork.until first idles every Robolectric looper, main and background, and
     * only then asks done(), so work the service posts to any thread runs between checks;
     * AppWork.settle() is called once the condition holds.
     */
    private fun idleAllLoopers(done: () -> Boolean) {
        AppWork.until("the copy's end") { ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }; done() }
        AppWork.settle()
    }

    @Test
    fun theSheetsCopyLinkPutsThePostsLinkOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication() as Application
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareUtils.sharePostLink(launcher, "abc1234", "Cats", link,
            ShareAnalytics.ShareSourceType.DETAIL_ACTION_BAR, ShareAnalytics.ShareContentType.POST, null)

        // The sheet: the system chooser around the text to send, with the app's own actions first.
        val chooser = shadowOf(launcher).nextStartedActivity
        // The sheet is the system chooser, with the plain send intent wrapped inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Cats $link", send.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val copy = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent

        // Running the copy intent is what starts the service; the start is recorded on the
        // application's shadow.
        Robolectric.buildActivity(ShareActionsActivity::class.java, copy).setup()
        val started = shadowOf(app).nextStartedService
        assertNotNull(started)
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(ClipboardHelperService::class.java, started).create().startCommand(0, 1)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Both the clip and the toast must exist before the wait ends.
        idleAllLoopers { clipboard.primaryClip != null && ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Cats $link", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard: Cats $link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyLinkLeavesTheClipboardAlone() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Sends an empty text through the same helper that queues the service start.
        ClipboardHelperService.sendCopyTextAndShowToastIntent(app, "")
        Robolectric.buildService(ClipboardHelperService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // done() is true at once, so the loopers are idled for a single round.
        idleAllLoopers { true }

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // No clip may have been set for the empty text.
        assertEquals(null, clipboard.primaryClip)
    }
}
