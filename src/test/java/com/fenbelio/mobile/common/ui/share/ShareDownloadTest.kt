package com.fenbelio.mobile.common.ui.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.file.download.FileDownloadJobService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
