package com.fenbelio.mobile.creation.reorder

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UploadUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The older album's reorder screen, opened from its own intent over the images queued for the
 * current local album: a dragged image and a swiped-away one change the album order that the upload
 * queue keeps once Done is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class ReorderJobTest {

    private val db get() = ImgurApplication.component().briteDatabase()

    /** The images in the queue as the older preview adds them. */
    private fun queueImages(vararg names: String) {
        val app = RuntimeEnvironment.getApplication()
        names.forEachIndexed { i, name ->
            val file = File(app.filesDir, "$name.png")
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            db.insert("upload_queue", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("localuri", Uri.fromFile(file).toString()); put("localalbumid", UploadUtils.getCurrentLocalAlbumId().toInt())
                put("albumorder", i); put("deleted", false); put("jobstate", 0)
            })
        }
    }

    private fun keptOrder(): List<String> = db.query("SELECT localuri FROM upload_queue WHERE deleted=0 ORDER BY albumorder").use { c ->
        generateSequence { if (c.moveToNext()) Uri.parse(c.getString(0)).lastPathSegment!!.removeSuffix(".png") else null }.toList()
    }

    @Test
    fun draggedAndRemovedImagesChangeTheKeptAlbumOrder() {
        queueImages("first", "second", "third")
        val app = RuntimeEnvironment.getApplication()

        ReorderActivity.start(app, "Holiday")
        val activity = Robolectric.buildActivity(ReorderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        AppWork.until("the album's images in the list") { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null }
        assertEquals("Holiday", list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.header_tv).text.toString())

        // the third image dragged over the first, then the second swiped away, as the touch helper reports them
        val callbacks = ReorderTouchHelperCallbacks(list.adapter as ReorderItemsAdapter)
        callbacks.onMove(list, list.findViewHolderForAdapterPosition(3)!!, list.findViewHolderForAdapterPosition(1)!!)
        AppWork.settle()
        callbacks.onSwiped(list.findViewHolderForAdapterPosition(3)!!, 0)
        AppWork.until("the changes seen") { (list.adapter as ReorderItemsAdapter).haveItemsChanged() }

        activity.requireViewById<TextView>(R.id.done_tv).performClick()
        AppWork.until("the screen's end") { activity.isFinishing }
        assertEquals(listOf("third", "first"), keptOrder())
    }

    @Test
    fun anUndoneRemovalLeavesNothingToDiscard() {
        queueImages("first", "second")
        val app = RuntimeEnvironment.getApplication()
        ReorderActivity.start(app, "Holiday")
        val activity = Robolectric.buildActivity(ReorderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        AppWork.until("the album's images in the list") { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }

        // the second image swiped away, then brought back with the snackbar's undo
        ReorderTouchHelperCallbacks(list.adapter as ReorderItemsAdapter).onSwiped(list.findViewHolderForAdapterPosition(2)!!, 0)
        AppWork.until("the removal seen") { (list.adapter as ReorderItemsAdapter).haveItemsChanged() }
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        AppWork.settle()

        // back closes the screen without asking to discard changes, as there are none
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("first", "second"), keptOrder())
    }

    @Test
    fun aRowLeftByTheScreenKeepsNoBackgroundThatTheImageLoaderTookBack() {
        queueImages("first")
        val app = RuntimeEnvironment.getApplication()
        ReorderActivity.start(app, "Holiday")
        val controller = Robolectric.buildActivity(ReorderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = controller.get().requireViewById<RecyclerView>(R.id.recycler_view)
        fun container() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.description_container)
        AppWork.until("the row's rendered description background") { container()?.background is BitmapDrawable }
        val container = container()!!

        // Leaving the screen clears the row's load; its bitmap goes back to the loader for reuse.
        controller.pause().stop().destroy()
        assertFalse(container.background is BitmapDrawable)
    }
}
