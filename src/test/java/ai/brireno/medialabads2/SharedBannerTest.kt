package ai.brireno.medialabads2

import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.banners.BrireNoSharedBanner
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.SdkModule
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's shared banner: every BrireNoSharedBanner shows the one banner ad view that the SDK's
 * shared-banner controller keeps, moved into whichever banner was activated last. That view asks
 * the SDK for the shared banner's ad unit, which the SDK does not know without an ad server.
 */
@RunWith(RobolectricTestRunner::class)
class SharedBannerTest {
    @After
    fun stopRecordingEvents() {
        SdkModule.uiTestingEnabled = false
        Dagger.getUITestComponent().clearEvents()
    }

    @Test
    fun activatedBannersShareOneAdViewThatFindsNoAdUnit() {
        SdkModule.uiTestingEnabled = true
        val first = bannerOnScreen()
        first.activate()
        val adView = first.getChildAt(0)
        assertTrue(adView is BrireNoAdView)

        val second = bannerOnScreen()
        second.activate()

        assertEquals(0, first.childCount)
        assertSame(adView, second.getChildAt(0))
        val notFound = Dagger.getUITestComponent().getEvents().filter { it["name"] == "Ad Unit Not Found" }
        assertEquals(listOf("shared_banner"), notFound.map { it["ad_unit_name"] })
    }

    private fun bannerOnScreen(): BrireNoSharedBanner {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        val banner = BrireNoSharedBanner(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(banner) })
        return banner
    }
}
