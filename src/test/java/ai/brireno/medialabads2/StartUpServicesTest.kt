package ai.brireno.medialabads2

import ai.brireno.medialabads2.data.AppsVerifyResponse
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.SdkModule
import ai.brireno.medialabads2.util.ObservableEvictingQueue
import android.os.Looper
import androidx.activity.ComponentActivity
import com.fenbelio.mobile.start.AppWork
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * The ad SDK's start runs its start-up services: the ad-block ping and the ad server's apps-verify
 * call go out, and the fetch of the user's SelmeMex (TTD) id; with no ad server here they end unanswered and the app has no ad units. The
 * server's answer, where one comes, brings the ad units and starts the cookie sync and the device
 * validation.
 */
// The SDK starts once in the process: the start's own events are seen by the first test, so it runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartUpServicesTest {
    private lateinit var activity: ComponentActivity

    @Before
    fun startSdk() {
        SdkModule.uiTestingEnabled = true
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
    }

    @After
    fun stopRecordingEvents() {
        SdkModule.uiTestingEnabled = false
        Dagger.getUITestComponent().clearEvents()
        BrireNoAdsSdkManager.instance.adUnitConfigManager.adUnits = emptyMap()
    }

    private fun eventNames() = Dagger.getUITestComponent().getEvents().map { it["name"] }

    /** Runs the main looper until [done]; its clock moves on only once the app's threads have done their work. */
    private fun idleUntil(done: () -> Boolean) = AppWork.until("the start-up services' end") {
        AppWork.settle()
        shadowOf(Looper.getMainLooper()).runToNextTask()
        done()
    }

    @Test
    fun startUpServicesRunAndEndUnansweredWithNoAdUnits() {
        val manager = BrireNoAdsSdkManager.instance
        idleUntil { manager.adBlockDetector.adBlockerSuspected != null && eventNames().contains("TTD UID Fetch Failed") }

        // The ping to the ad server got no answer: taken as an ad blocker.
        assertEquals(true, manager.adBlockDetector.adBlockerSuspected)
        assertTrue(BrireNoAds.getInstance().isInitializationComplete())
        assertTrue(manager.adUnitConfigManager.adUnits.isEmpty())
        // The SelmeMex (TTD) id fetch got no answer either: no id is kept.
        assertNull(manager.propertyRepository.ttdUid)
    }

    @Test
    fun theSdksEventQueueCountsItsEventsNotItsCapacity() {
        val queue = ObservableEvictingQueue<String>(size = 500)
        queue.add("ANA Session Init Succeeded")

        assertEquals(1, queue.size)
    }

    @Test
    fun theServersAnswerBringsAdUnitsAndStartsCookieSyncAndValidation() {
        val manager = BrireNoAdsSdkManager.instance
        val answer = Gson().fromJson(
            """{"ad_units":{"interstitial":{"id":"unit-1","ad_server":"applovin","ad_server_id":"","sizes":["1x1"]}},
               "sync_urls":["https://sync.adsdk.example/a"],"validation":{"nonce":"bm9uY2Utb2YtdGhlLXNlcnZlcg"}}""",
            AppsVerifyResponse::class.java
        )
        val call = manager.apiManager.verifyApp(activity.packageName, null)

        manager.appsVerifyCallback.onResponseCallback!!.invoke(call, Response.success(answer))
        idleUntil { eventNames().contains("Validation Failed") }

        assertEquals(setOf("interstitial"), manager.adUnitConfigManager.adUnits.keys)
        assertTrue(eventNames().containsAll(listOf("ANA Session Init Succeeded", "ANA Cookie Sync Started")))
        // No Play Store on this device: the integrity token can't be had.
        assertTrue(eventNames().contains("Validation Failed"))
    }
}
