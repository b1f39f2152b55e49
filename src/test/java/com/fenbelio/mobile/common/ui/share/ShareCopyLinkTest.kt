package com.fenbelio.mobile.common.ui.share

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService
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
 * The share sheet's copy-link action: the link handed to the clipboard service lands on the
 * clipboard, and the user is told so.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCopyLinkTest {

    private val link = "https://fenbelio.com/gallery/abc1234"

    private fun idleAllLoopers(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun copyLinkPutsTheLinkOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication() as Application
        ClipboardHelperService.sendCopyTextAndShowToastIntent(app, link)
        val started = shadowOf(app).nextStartedService
        assertNotNull(started)

        Robolectric.buildService(ClipboardHelperService::class.java, started).create().startCommand(0, 1)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        idleAllLoopers { clipboard.primaryClip != null && ShadowToast.getTextOfLatestToast() != null }

        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard: $link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyLinkLeavesTheClipboardAlone() {
        val app = RuntimeEnvironment.getApplication() as Application
        ClipboardHelperService.sendCopyTextAndShowToastIntent(app, "")
        Robolectric.buildService(ClipboardHelperService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        idleAllLoopers(200) { false }

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(null, clipboard.primaryClip)
    }
}
