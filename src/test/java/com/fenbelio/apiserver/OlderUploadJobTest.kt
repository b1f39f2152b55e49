/*
 * Drives UploadService through its Messenger, using photos written as files, listed in a
 * media-store provider and inserted as rows of the upload queue provider. queuePhotos builds that
 * state, and jobStates reads the rows' job states back. upload creates and binds a new service and
 * sends two messages. Between them it waits until no row of the album is still JOB_STATE_NONE.
 * Each test then polls the test server's store for the media and the post, and checks that the
 * queue rows end in JOB_STATE_SUCCESS. One test arms a failure for an upload and checks that the
 * image still arrives as exactly one new media item.
 */
package com.fenbelio.apiserver

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.provider.MediaStore
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.upload.UploadService
import com.fenbelio.mobile.creation.upload.queue.UploadQueueColumns
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The older upload: photos in the device's media store are queued in the upload queue provider,
 * and a client of the older UploadService asks it, through its messenger, to upload the album's
 * images and then to make the album and submit it to the gallery. The images, the album and the
 * gallery post reach the API replacement. An image upload that the server refuses is sent again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class OlderUploadJobTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServerAndSignIn() {
        // Each test starts its own server, points every endpoint preference at it and logs alice
        // in. Her tokens are saved, so the service's requests are made as her.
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

    /** Photos taken by the camera, listed in the media store; the upload queue gets their files, as the picker gives them. */
    private fun queuePhotos(localAlbumId: String, vararg colors: Int): List<File> {
        // The media-store provider from MakeAPostJobTest is registered under MediaStore.AUTHORITY,
        // so content queries to the media store's authority reach it.
        val store = Robolectric.setupContentProvider(MakeAPostJobTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        return colors.mapIndexed { i, color ->
            val file = File(folder, "older$localAlbumId-$i.png")
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            store.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
                // The media row records the file's absolute path, the image media type and the PNG
                // mime type.
                put("_data", file.absolutePath); put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE); put("mime_type", "image/png")
            })
            app.contentResolver.insert(UploadQueueColumns.getContentUri(), ContentValues().apply {
                // Each queue row gets the album id as an Int, its index as album order, the file
                // URI and deleted=0. No job state is set here.
                put(UploadQueueColumns.LOCAL_ALBUM_ID, localAlbumId.toInt()); put(UploadQueueColumns.ALBUM_ORDER, i)
                put(UploadQueueColumns.LOCAL_URI, Uri.fromFile(file).toString()); put(UploadQueueColumns.DELETED, 0)
            })
            file
        }
    }

    /**
     * Reads JOB_STATE for the album's rows in the provider's order, since no sort order is passed.
     * The cursor is walked until moveToNext returns false, so an album with no rows gives an empty
     * list. The !! fails the test if the query returns null.
     */
    private fun jobStates(localAlbumId: String): List<Int> =
        app.contentResolver.query(UploadQueueColumns.getContentUri(), arrayOf(UploadQueueColumns.JOB_STATE),
            "localalbumid=?", arrayOf(localAlbumId), null)!!.use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    /** Binds the service as its clients do, asks it to upload the album's images, then to finish the upload. */
    private fun upload(localAlbumId: String, publicGallery: Boolean, title: String, topic: String? = null) {
        // Each call makes a new service instance. The IBinder from onBind is wrapped in a
        // Messenger, as a bound client would do.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        val messenger = Messenger(service.onBind(Intent(app, UploadService::class.java)))
        // The args object travels as the message's obj, with only the local album id set.
        messenger.send(Message.obtain(null, UploadService.MSG_ADD_IMAGE_UPLOAD,
            UploadService.AddImageUploadArgs().apply { this.localAlbumId = localAlbumId }))
        // The finish message is sent only once every row has left JOB_STATE_NONE. none() is true
        // on an empty list, so with no rows this wait ends at once.
        AppWork.until("the image jobs queued") { jobStates(localAlbumId).none { it == UploadQueueColumns.JOB_STATE_NONE } }
        messenger.send(Message.obtain(null, UploadService.MSG_ADD_UPLOAD_TO_QUEUE, UploadService.AddUploadToQueueArgs().apply {
            // matureContent goes as the string "0", and galleryTopic stays null unless a topic is
            // passed.
            this.localAlbumId = localAlbumId; this.isPublicGallery = publicGallery; albumTitle = title; matureContent = "0"; galleryTopic = topic
        }))
    }

    @Test
    fun anAlbumUploadedTheOlderWayReachesTheGallery() {
        // The id is a String, which queuePhotos turns into an Int for the queue rows.
        val localAlbumId = UploadService.generateNewLocalAlbumId()
        val files = queuePhotos(localAlbumId, Color.RED, Color.BLUE)
        upload(localAlbumId, publicGallery = true, title = "Two colours")

        val alice = server.store().user("alice")
        AppWork.until("the album in the gallery") { server.store().posts.values.any { it.title == "Two colours" && it.inGallery } }
        val post = server.store().posts.values.single { it.title == "Two colours" }
        assertEquals("alice", post.account)
        // Both sides are lists, so the post's media must match the files byte for byte and in
        // album order.
        assertEquals(files.map { it.readBytes().toList() }, post.media.map { it.bytes.toList() })
        assertTrue(post.media.all { it.accountId == alice.id })
        // Two SUCCESS states are required, one for each queued photo, in the order the provider
        // returns the rows.
        AppWork.until("the uploads recorded") { jobStates(localAlbumId) == listOf(UploadQueueColumns.JOB_STATE_SUCCESS, UploadQueueColumns.JOB_STATE_SUCCESS) }
    }

    /** The topic is picked by name; the topics provider, seeded from the app's topics file, gives its id to the gallery request. */
    @Test
    fun anAlbumSubmittedToATopicIsFiledUnderIt() {
        val localAlbumId = UploadService.generateNewLocalAlbumId()
        queuePhotos(localAlbumId, Color.YELLOW, Color.CYAN)
        upload(localAlbumId, publicGallery = true, title = "Yellow and cyan", topic = "aww")

        AppWork.until("the album in the gallery") { server.store().posts.values.any { it.title == "Yellow and cyan" && it.inGallery } }
        // The post must carry exactly one topic, 2, compared as a list of Long.
        assertEquals(listOf(2L), server.store().posts.values.single { it.title == "Yellow and cyan" }.topics)
    }

    @Test
    fun aRefusedImageUploadIsSentAgain() {
        val localAlbumId = UploadService.generateNewLocalAlbumId()
        val before = server.store().media.size
        // The failure is armed before the photo is queued and before the upload is asked for, so
        // the first image request meets the 500.
        server.failNextUpload(500)
        val file = queuePhotos(localAlbumId, Color.GREEN).single()
        upload(localAlbumId, publicGallery = false, title = "")

        AppWork.until("the upload recorded") { jobStates(localAlbumId) == listOf(UploadQueueColumns.JOB_STATE_SUCCESS) }
        // With the failure armed, exactly one new media item in the store shows the image arrived
        // once.
        assertEquals(before + 1, server.store().media.size)
        assertTrue(server.store().media.values.any { it.bytes?.contentEquals(file.readBytes()) == true })
    }
}
