package com.fenbelio.apiserver

import android.app.job.JobScheduler
import android.content.Context
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.analytics.SendAnalyticsJobService
import com.fenbelio.mobile.start.AppWork
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService

/**
 * The older analytics generation: three events given to the app's tracker make a batch, whose send
 * job the queue schedules; the job service sends it to the analytics pixel, which the
 * developer-endpoint setting points at the API server stand-in. A batch whose send fails stays
 * queued, and the job asks to be run again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class AnalyticsBatchJobTest {

    private lateinit var server: ApiServer

    @Before
    fun pointAtServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Three events, as the older trackers give them, up to the scheduled send job. */
    private fun queueBatch() {
        val analytics = ImgurApplication.getInstance().analytics
        listOf("Viewed", "Upvoted", "Shared").forEach { analytics.generateEvent(it, mapOf<String, Any>("postId" to "Xk3p9")) }
        val scheduler = ImgurApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        AppWork.until("the send job is not scheduled") {
            scheduler.allPendingJobs.any { it.service.className == SendAnalyticsJobService::class.java.name }
        }
    }

    /** Runs the scheduled job as the system would, until it says it is done. */
    private fun runJob(): ShadowJobService {
        val service = Robolectric.setupService(SendAnalyticsJobService::class.java)
        val job = Shadow.extract<ShadowJobService>(service)
        assertTrue(service.onStartJob(null))
        AppWork.until("the job never finished") { job.isJobFinished }
        return job
    }

    private fun sentEvents() = server.store().analyticsEvents.map { JSONObject(it).getJSONObject("action").getString("event") }

    @Test
    fun queuedEventsAreSentAsOneBatch() {
        queueBatch()
        val job = runJob()

        assertEquals(listOf("Viewed", "Upvoted", "Shared"), sentEvents())
        assertEquals("Xk3p9", JSONObject(server.store().analyticsEvents[0]).getJSONObject("action").getJSONObject("meta").getString("postId"))
        assertEquals(false, job.isRescheduleNeeded)
    }

    @Test
    fun aBatchThatFailsToSendStaysQueued() {
        server.stop()
        queueBatch()
        assertTrue(runJob().isRescheduleNeeded)

        server = TestApiServer.start()
        runJob()
        assertEquals(listOf("Viewed", "Upvoted", "Shared"), sentEvents())
    }
}
