package ai.brireno.medialabads2

import ai.brireno.medialabads2.cmp.SharedPreferencesProvider
import ai.brireno.medialabads2.storage.LocalPropertyRepository
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The ad SDK's start: initialize builds the component, the first ad activity starts the SDK
 * manager, the init listener hears of it, and shouldShowAds follows the stored ad-free grant.
 */
@RunWith(RobolectricTestRunner::class)
class BrireNoAdsStartTest {
    @Test
    fun firstAdActivityStartsTheSdkAndShouldShowAdsFollowsTheAdFreeGrant() {
        val context = RuntimeEnvironment.getApplication()
        var succeeded = 0
        val ads = BrireNoAds.getInstance()
        ads.initialize(context, false, sdkListener = object : SdkInitListener {
            override fun onInitSucceeded() { succeeded++ }
            override fun onInitFailed(errorCode: Int, errorMessage: String?) {}
            override fun onDestroyed() {}
        })
        assertFalse(ads.isInitialized())

        ads.setUserEmail("user@pictures.example")
        ads.registerAdActivity(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        assertTrue(ads.isInitializationComplete())
        assertEquals(1, succeeded)
        assertEquals("user@pictures.example", BrireNoAdsSdkManager.instance.user.email)

        assertTrue(ads.shouldShowAds)
        LocalPropertyRepository(SharedPreferencesProvider().get(context)).adFreeUntilMillis =
            System.currentTimeMillis() + 60_000
        assertFalse(ads.shouldShowAds)
        assertTrue(ads.getAdFreeStatus.isAdFree)
    }
}
