/*
 * Runs the older compose flow with two generated images, opens its sort screen, drags the second
 * row above the first with synthetic touch events, and checks the order twice: in the local
 * upload_queue table and in the post the local test API server receives. Setup commits the
 * endpoint preferences and saves a logged-in session. The test binds a Robolectric-built upload
 * service so the compose screen's bind reaches it, then confirms the post on the event bus. Touch
 * events go to the RecyclerView one at a time, with the main looper drained after each.
 */
package com.fenbelio.apiserver

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.ComposeActivity
import com.fenbelio.mobile.creation.EditSortFragment
import com.fenbelio.mobile.creation.ImageUploadSource
import com.fenbelio.mobile.creation.upload.UploadTaskService
import com.fenbelio.mobile.creation.upload.events.ConfirmUploadEvent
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

/**
 * The older compose flow's sort screen over the compose screen's two images: the second image
 * dragged by its handle above the first, Done keeps the new order in the upload queue, and the
 * album that the task-queue upload then makes on the API replacement has the images in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class EditSortJobTest {

    private lateinit var server: ApiServer
    /**
     * Read from Robolectric's runtime on each access.
     */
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

    /**
     * Each event uses the current uptime as both down time and event time, with meta state 0;
     * draining the looper after each lets the list react before the next event.
     */
    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSecondImageDraggedFirstIsFirstInThePostedAlbum() {
        // Two 40x30 PNGs filled red and blue, written as sorted0 and sorted1; their bytes are
        // compared with the stored media at the end.
        val files = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.filesDir, "sorted$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The host's part: the upload service that the compose screen binds is made as the system makes a bound service.
        val uploads = Robolectric.buildService(UploadTaskService::class.java).create().get()
        // The binder from onBind is registered for the service's component name, so the compose
        // screen's bindService gets this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadTaskService::class.java),
            uploads.onBind(Intent(app, UploadTaskService::class.java)))
        val intent = Intent(app, ComposeActivity::class.java)
            .putParcelableArrayListExtra(ComposeActivity.EXTRA_IMAGE_URI_LIST, ArrayList(files.map { Uri.fromFile(it) }))
            .putExtra(ComposeActivity.EXTRA_IMAGE_UPLOAD_SOURCE, ImageUploadSource.GALLERY.name)
        // setup() takes the activity through create, start and resume with the two file URIs and
        // the gallery source.
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // The compose fragment's edit-order action (the fragment is in no file) puts the sort screen over it.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.app_container, EditSortFragment.newInstance()).addToBackStack(null).commit()
        // A bound holder at position 1 means both rows are laid out, positions being 0-based.
        AppWork.until("the two images in the sort list") {
            activity.findViewById<RecyclerView>(R.id.items_grid)?.findViewHolderForAdapterPosition(1) != null
        }
        val list = activity.requireViewById<RecyclerView>(R.id.items_grid)

        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        val handle = second.requireViewById<View>(R.id.drag_handle)
        // Centre x of the handle: its left within its parent, plus the parent's left, plus half
        // its width; the row's own left is not added.
        val handleX = handle.left + handle.width / 2f + (handle.parent as View).left
        // With rows of height h at top 0 and h, the drag is: down at 1.5h on the second row, move
        // to h+1, move to 0.5h on the first row, then up there.
        touch(list, MotionEvent.ACTION_DOWN, handleX, second.top + second.height / 2f)
        touch(list, MotionEvent.ACTION_MOVE, handleX, second.top + 1f)
        touch(list, MotionEvent.ACTION_MOVE, handleX, first.top + first.height / 2f)
        touch(list, MotionEvent.ACTION_UP, handleX, first.top + first.height / 2f)
        activity.requireViewById<View>(R.id.menu_item_done).performClick()
        // A back stack count of 0 means the sort fragment, added with addToBackStack, has been
        // popped.
        AppWork.until("the sort screen closed") { activity.supportFragmentManager.backStackEntryCount == 0 }

        // Only rows of the current local album that are not deleted, in albumorder order, so the
        // list is the kept order.
        val album = UploadUtils.getCurrentLocalAlbumId()
        val kept = ImgurApplication.component().briteDatabase()
            .query("SELECT localuri FROM upload_queue WHERE localalbumid=? AND deleted=0 ORDER BY albumorder", album).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        // The expected order is the files reversed: the blue image first, then the red.
        assertEquals(files.reversed().map { Uri.fromFile(it).toString() }, kept)

        // The compose fragment's post action: the post is confirmed to the upload service.
        BusProvider.getInstance().post(ConfirmUploadEvent("Sorted", null, album, false, false, false))
        AppWork.until("the album on the server") {
            // the upload's tasks wait on the main looper's clock between steps
            shadowOf(Looper.getMainLooper()).runToNextTask()
            // The wait ends only when the post with this title holds both images.
            server.store().posts.values.any { it.title == "Sorted" && it.media.size == 2 }
        }
        val post = server.store().posts.values.single { it.title == "Sorted" }
        // Compared as byte lists because arrays compare by identity; media order must match the
        // reversed files.
        assertEquals(files.reversed().map { it.readBytes().toList() }, post.media.map { it.bytes.toList() })
    }
}
