package com.fenbelio.apiserver

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.preview.PostItemViewHolder
import com.fenbelio.mobile.creation.preview.PreviewPostActivity
import com.fenbelio.mobile.creation.upload.UploadTaskService
import com.fenbelio.mobile.creation.upload.events.ShowSuccessNotificationEvent
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.BusProvider
import com.fenbelio.mobile.util.UploadUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The older post preview, opened from its own intent with two picked photos: it shows them, and
 * its post button sends them, titled, through the older task-queue upload (UploadTaskService) to
 * the API replacement: alice claims them and they become her album; the copy made of a shared photo is cleaned up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class OlderPreviewJobTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServerAndSignIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The host's part: another app that shares PNG photos. */
    class SharedPhotos : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun thePickedPhotosArePostedFromTheOlderPreview() {
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        val files = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(folder, "picked$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The host's part: the upload service that the preview binds is made as the system makes a bound service.
        val uploads = Robolectric.buildService(UploadTaskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadTaskService::class.java),
            uploads.onBind(Intent(app, UploadTaskService::class.java)))

        // The host's part: the second photo comes from another app's content provider, as the system hands it over.
        Robolectric.setupContentProvider(SharedPhotos::class.java, "com.example.gallery")
        val shared = Uri.parse("content://com.example.gallery/photos/picked1")
        shadowOf(app.contentResolver).registerInputStream(shared, files[1].inputStream())
        val intent = Intent(app, PreviewPostActivity::class.java)
            .putParcelableArrayListExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST", arrayListOf(Uri.fromFile(files[0]), shared))
            .putExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE", "GALLERY")
        val activity = Robolectric.buildActivity(PreviewPostActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.post_items_rv)
        fun shown() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        AppWork.until("the two photos shown") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            shown().count { it is PostItemViewHolder } == 2
        }

        activity.requireViewById<EditText>(R.id.post_title_ed).setText("Two colours")
        AppWork.until("the post button enabled") { activity.requireViewById<View>(R.id.ripple_fl).isEnabled }
        // The upload's progress bar spins until the upload's end; its frames are held (the clock stands still while the
        // main looper runs), so that the looper can go idle.
        ShadowChoreographer.setPaused(true)
        activity.requireViewById<View>(R.id.upload_action_tv).performClick()

        val picked = files.map { it.readBytes().toList() }.toSet()
        fun uploaded() = server.store().media.values.filter { it.bytes != null && it.bytes.toList() in picked }
        val alice = server.store().user("alice")
        // the photos upload with no account as soon as they are picked; the post button has alice claim them
        AppWork.until("the photos on the server, claimed by alice") {
            // the upload's tasks wait on the main looper's clock between steps
            shadowOf(Looper.getMainLooper()).runToNextTask()
            uploaded().size == 2 && uploaded().all { it.accountId == alice.id }
        }
        assertEquals(picked, uploaded().map { it.bytes.toList() }.toSet())
        AppWork.until("the album on the server") {
            // the upload's tasks wait on the main looper's clock between steps
            shadowOf(Looper.getMainLooper()).runToNextTask()
            server.store().posts.values.any { it.title == "Two colours" }
        }
        val post = server.store().posts.values.single { it.title == "Two colours" }
        assertEquals("alice", post.account)
        assertEquals(picked, post.media.map { it.bytes.toList() }.toSet())
        // the preview's copy of the shared photo is removed after the post, and the queue no longer asks for that
        val copies = File(app.cacheDir, "upload")
        AppWork.until("the copy of the shared photo cleaned up") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            copies.list().isNullOrEmpty() && ImgurApplication.component().briteDatabase()
                .query("SELECT count(*) FROM upload_queue WHERE remove_local_file=1").use { it.moveToFirst(); it.getInt(0) } == 0
        }
    }

    @Test
    fun anAlbumWhoseFirstPhotoWasDroppedStillTellsOfItsUpload() {
        val album = UploadUtils.getCurrentLocalAlbumId()
        // the album's first photo was dropped from the queue (it could not be shown); the second one was uploaded
        listOf(true, false).forEachIndexed { order, dropped ->
            ImgurApplication.component().briteDatabase().insert("upload_queue", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("localuri", "file:///photo$order.png"); put("localalbumid", album.toInt())
                put("albumorder", order); put("deleted", dropped); put("jobstate", 3)
            })
        }
        val uploads = Robolectric.buildService(UploadTaskService::class.java).create()
        BusProvider.getInstance().post(ShowSuccessNotificationEvent(album, "abc1234", false, false))
        uploads.startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppWork.until("the upload's success notification") { notifications.getNotification(album, 2) != null }
    }
}
