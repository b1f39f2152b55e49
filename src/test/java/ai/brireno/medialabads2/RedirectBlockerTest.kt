package ai.brireno.medialabads2

import ai.brireno.medialabads2.maliciousadblockers.RedirectBlocker
import ai.brireno.medialabads2.maliciousadblockers.RedirectBlockingAppCompatActivity
import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's activities start others through the SDK's redirect blocker: a start made from an ad
 * SDK's code without a click on an ad is blocked; after the user clicks an ad it goes through.
 * Here this test's own class stands for the ad SDK's code in the stack.
 */
@RunWith(RobolectricTestRunner::class)
class RedirectBlockerTest {
    @After
    fun forgetBlocker() {
        RedirectBlocker.getInstance()?.resetForTests()
    }

    @Test
    fun adRedirectIsBlockedUntilTheUserClicksAnAd() {
        val activity = Robolectric.buildActivity(RedirectBlockingAppCompatActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        val blocker = RedirectBlocker.getInstance()!!
        blocker.addAdsSdkPackageNames(listOf(javaClass.name))
        val landing = Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/landing"))

        activity.startActivity(landing)
        assertNull(shadowOf(activity).nextStartedActivity)

        blocker.notifyThirdPartyAdClicked()
        activity.startActivity(landing)
        assertEquals(landing, shadowOf(activity).nextStartedActivity)
    }
}
