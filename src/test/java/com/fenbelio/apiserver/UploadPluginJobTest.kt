package com.fenbelio.apiserver

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.CordovaHost
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.upload.UploadPlugin
import java.io.File
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Cordova pages' upload: the page hands the upload plug-in a photo, a title and alice's
 * authorization; the upload service sends the photo to the API replacement and the gallery submit
 * service posts it to the gallery under that title, which the notification then tells. An upload
 * that the server refuses is sent again after the service's wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class UploadPluginJobTest {

    private lateinit var server: ApiServer
    private val app = ImgurApplication.getInstance()

    @Before
    fun startServer() {
        server = TestApiServer.start()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(app.getString(R.string.develop_mode_enabled_key), true)
            .putString(app.getString(R.string.url_api_key), server.url())
            .putString(app.getString(R.string.url_base_key), server.url())
            .putString(app.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The host's part: the services that the app starts run as the system runs them. */
    private fun runStartedServices() {
        generateSequence { shadowOf(app).nextStartedService }.forEach { intent: Intent ->
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<android.app.Service>
            Robolectric.buildService(service, intent).create().startCommand(0, 1)
        }
    }

    /** The page's call: alice's red photo, after the [before] images, uploaded under [title]; the photo's file. */
    private fun uploadFromThePage(title: String, vararg before: String): File {
        val token = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst().accessToken
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val host = Robolectric.buildActivity(CordovaHost::class.java).setup().get()
        val plugin = host.load(UploadPlugin(), "Upload")
        val call = CordovaHost.Call()
        val args = JSONArray().put(JSONArray(before).put(Uri.fromFile(photo).toString())).put(title)
            .put(JSONObject.NULL).put(JSONObject.NULL).put("Bearer $token")
        assertEquals(true, plugin.execute("upload", args, call))
        assertEquals(PluginResult.Status.OK.ordinal, call.results.single().status)
        return photo
    }

    /** The gallery post titled [title], once the app's services have made it. */
    private fun awaitGalleryPost(title: String): ApiStore.Post {
        fun posted() = server.store().posts.values.filter { it.title == title && it.inGallery }
        AppWork.until("the photo posted to the gallery") {
            // the services' retries wait on the main looper's clock
            shadowOf(Looper.getMainLooper()).runToNextTask()
            runStartedServices()
            posted().isNotEmpty()
        }
        return posted().single()
    }

    @Test
    fun aPhotoFromThePageIsPostedToTheGallery() {
        val photo = uploadFromThePage("A red square")
        val post = awaitGalleryPost("A red square")
        assertEquals("alice", post.account)
        assertEquals(photo.readBytes().toList(), post.media.single().bytes.toList())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // the upload's progress notification gives way to the gallery's
        fun title() = notifications.allNotifications.singleOrNull()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        AppWork.until("the gallery notification") { title() == app.getString(R.string.submitted_to_gallery) }
        val shown = notifications.allNotifications.single()
        // the gallery link names the submitted image
        assertEquals(Uri.parse("imgur://fenbelio.com/gallery/${post.media.single().id}"), shadowOf(shown.contentIntent).savedIntent.data)
        assertEquals(post, server.store().posts[post.media.single().id])
    }

    @Test
    fun aRefusedUploadIsSentAgainAfterItsWait() {
        server.failNextUpload(500)
        val photo = uploadFromThePage("Sent twice")
        val post = awaitGalleryPost("Sent twice")
        assertEquals(photo.readBytes().toList(), post.media.single().bytes.toList())
    }

    @Test
    fun aPhotoThatFailsEveryTryDoesNotStopThePhotoAfterIt() {
        val gone = Uri.fromFile(File(app.cacheDir, "gone.png")).toString()
        val photo = uploadFromThePage("The one after", gone)
        val post = awaitGalleryPost("The one after")
        assertEquals(photo.readBytes().toList(), post.media.single().bytes.toList())
    }
}
