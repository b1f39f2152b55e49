package com.fenbelio.mobile.common.ui.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.PersistableBundle
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.file.download.FileDownloadJobService
import com.fenbelio.mobile.start.AppWork
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The share sheet's save action: the image picked from the sheet is queued for the download
 * service, which the system's job scheduler is asked to run.
 */
@RunWith(RobolectricTestRunner::class)
class ShareDownloadTest {

    @Test
    fun theSheetsSaveActionSchedulesTheDownloadService() {
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareUtils.shareDirectImageLink(launcher, "Cats", "https://fenbelio.com/gallery/abc1234", "abc1234",
            "xyz98", "https://i.fenbelio.com/xyz98.jpg", "https://i.fenbelio.com/xyz98.jpg", false, false,
            ShareAnalytics.ShareSourceType.DETAIL_IMAGE_LONG_PRESS, ShareAnalytics.ShareContentType.IMAGE, null)

        // Signed out, the sheet's own actions are: copy the link, then save the image.
        @Suppress("DEPRECATION")
        val save = shadowOf(launcher).nextStartedActivity
            .getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![1] as Intent
        val activity = Robolectric.buildActivity(ShareActionsActivity::class.java, save).setup().get()

        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(1, jobs.size)
        assertEquals(FileDownloadJobService::class.java.name, jobs[0].service.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun aDownloadThatTheServerAnswersWithAnErrorSavesNoFile() {
        val server = TestApiServer.start()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The queue is the service's, kept for the process: the other case may have left its item.
        (FileDownloadJobService::class.java.getDeclaredField("downloadQueue").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        FileDownloadJobService.addToDownloadQueue(server.url() + "/gone42.jpg", "gone42.jpg")
        val service = Robolectric.buildService(FileDownloadJobService::class.java).create().get()

        service.onStartJob(JobParameters(null, null, 1, PersistableBundle(), null, null, 0, false, false, false, null, null, null))
        AppWork.until("the end of the download") { shadowOf(service).isJobFinished }
        server.stop()

        // The server's 404 page is not saved as the image.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Imgur/gone42.jpg")
        assertFalse(file.exists())
    }
}
