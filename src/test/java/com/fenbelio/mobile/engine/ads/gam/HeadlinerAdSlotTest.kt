package com.fenbelio.mobile.engine.ads.gam

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.di.modules.glad.Glad
import com.fenbelio.mobile.di.modules.glad.Type
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView
import com.fenbelio.mobile.start.AppWork
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The feed's headliner ad slot: the view enrolls with Glad, which loads the Ad Manager banner;
 * with no ad to be had the banner reports no fill and the ad view leaves the slot.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlinerAdSlotTest {
    @Test
    fun headlinerSlotWithNoAdStaysEmpty() {
        val app = RuntimeEnvironment.getApplication()
        val intent = WebViewActivity.getIntent(Uri.parse("imgur://fenbelio.com/a/xyz98"), app)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val slot = HeadlinerAdView(activity)
        activity.setContentView(slot)
        // Glad's ads and its debounced repair stream are static: an earlier test of the run may
        // have left a headliner behind, and bound the stream to that test's main looper. The test
        // starts from no ad and asks for the repair that the slot's enrollment triggers.
        Glad.cleanup()
        shadowOf(Looper.getMainLooper()).idle()
        Glad.repairEnrollment(Type.HEADLINER)

        var loaded: Boolean? = null
        AppWork.until("the headliner's answer, with no ad view left in the slot") {
            // Glad pairs ads with enrollments 100 ms after the last change.
            shadowOf(Looper.getMainLooper()).runToNextTask()
            if (Glad.getBannerAd(Type.HEADLINER).isAdPairedToContainer) {
                Glad.getBannerAd(Type.HEADLINER).onAdLoaded { loaded = it }
                shadowOf(Looper.getMainLooper()).idle()
            }
            loaded != null && !containsAdView(slot.bindings.container)
        }

        val ad = Glad.getBannerAd(Type.HEADLINER)
        // The slot's enrollment was given the ad, which then had none to show.
        assertTrue(ad.isAdPairedToContainer)
        assertEquals(false, loaded)
        assertNull(ad.adView)
        assertFalse(containsAdView(slot.bindings.container))
    }

    private fun containsAdView(view: View): Boolean = view is AdManagerAdView ||
        (view is ViewGroup && (0 until view.childCount).any { containsAdView(view.getChildAt(it)) })
}
