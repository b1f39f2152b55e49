/*
 * Runs an upload that the test server refuses, and checks that cancelling it from the notification
 * drops the post. Two PNG files are written and the upload service is created with no client
 * bound. The preview activity is then launched with the files' URIs, after the server is armed to
 * fail with 429. The test waits for the service's foreground notification and delivers the intent
 * of its cancel action back to the service. Finally it polls the upload_queue table until no
 * undeleted row is left for the current local album. No account is signed in; setup only points
 * the endpoints at the server.
 */
package com.fenbelio.apiserver

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.preview.PreviewPostActivity
import com.fenbelio.mobile.creation.upload.UploadTaskService
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older task-queue upload (UploadTaskService) of photos picked in the older preview, refused by
 * the server: the cancel action of its notification drops the post's photos from the upload queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class OlderUploadCancelJobTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // A fresh server is started for each test, and @After stops it.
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

    @Test
    fun aPostCancelledFromItsRefusedUploadNotificationIsDropped() {
        // Each file is a 40x30 bitmap filled with one colour, so the two files' bytes differ.
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        val files = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(folder, "cancelled$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The host's part: the upload service runs with no client bound to it, as after the preview has gone.
        val uploads = Robolectric.buildService(UploadTaskService::class.java).create()
        // The file URIs go in the same order as the files, tagged with a GALLERY upload source.
        val intent = Intent(app, PreviewPostActivity::class.java)
            .putParcelableArrayListExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST", ArrayList(files.map { Uri.fromFile(it) }))
            .putExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE", "GALLERY")
        // the server refuses the first photo for too many uploads, and the upload's notification offers to cancel the post
        server.failNextUpload(429)
        Robolectric.buildActivity(PreviewPostActivity::class.java, intent).setup()
        // The shadow keeps the last notification passed to startForeground, which stays null until
        // the service posts one.
        AppWork.until("the upload's failure notification") { shadowOf(uploads.get()).lastForegroundNotification != null }
        // The cancel action is picked by a title equal to the app's cancel string; single fails
        // unless exactly one action matches.
        val cancel = shadowOf(uploads.get()).lastForegroundNotification.actions.single { it.title == app.getString(R.string.cancel) }
        // The PendingIntent is not fired. Its saved intent is handed straight to the service's
        // onStartCommand with flags 0 and start id 1.
        uploads.withIntent(shadowOf(cancel.actionIntent).savedIntent).startCommand(0, 1)

        val album = com.fenbelio.mobile.util.UploadUtils.getCurrentLocalAlbumId()
        fun kept() = ImgurApplication.component().briteDatabase()
            .query("SELECT count(*) FROM upload_queue WHERE localalbumid=? AND deleted=0", album).use { it.moveToFirst(); it.getInt(0) }
        // The wait ends when the count of the album's rows with deleted=0 reaches 0.
        AppWork.until("the cancelled post's photos dropped from the queue") { kept() == 0 }
    }
}
