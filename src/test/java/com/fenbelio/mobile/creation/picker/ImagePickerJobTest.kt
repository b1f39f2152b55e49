/*
 * Checks the older image picker as the bottom bar starts it, over an in-memory media store holding
 * three PNG photos. DeviceMediaStore keeps images and videos in one SQLite table and separates
 * them by the request URI's path; the asset picker test reuses it. The test captures the intent
 * that startFromBottomBar fires and builds the activity from it. It waits for two action rows and
 * three photos, picks two photos, and checks the number shown on each. Finally it taps the
 * continue control and waits for the activity to finish.
 */
package com.fenbelio.mobile.creation.picker

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The older image picker, opened as the bottom bar opens it: it lists the photos of the device's
 * media store after its camera and video actions, numbers the picked ones in the order they were
 * picked, and goes on with them.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickerJobTest {

    /** The device's media store as the platform's provider answers it: images and videos of one table. */
    class DeviceMediaStore : ContentProvider() {
        /**
         * A null path gives an in-memory database that belongs to this provider instance. Its
         * column names are the media-store names that the pickers select and sort on.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, bucket_id INTEGER, " +
                "bucket_display_name TEXT, date_added INTEGER, datetaken INTEGER)")
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Each query is limited to one media type. Any URI with a "video" path segment reads
            // videos, and every other URI, such as the images content URI, reads images.
            val type = if ("video" in uri.pathSegments) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            // The caller's selection is added in parentheses after the type filter, so an OR
            // inside it cannot pull in the other type. The selection args and sort order pass
            // through unchanged.
            return db.query("files", projection, "media_type=$type" + (selection?.let { " AND ($it)" } ?: ""), args, null, null, sort)
        }
        /**
         * Returns the request URI with the new row id appended. SQLite row ids start at 1, so the
         * first photo gets .../1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes change nothing and report zero affected rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun listsTheDevicesPhotosAndGoesOnWithThePickedOnes() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before startup, so the picker can read the store as soon as it is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val store = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        // Photo i is dated 1000 + i, although this test compares the listed photos as a set.
        val photos = (0 until 3).map { i ->
            File(folder, "photo$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put("_data", file.absolutePath); put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    put("bucket_id", 1); put("bucket_display_name", "Camera"); put("date_added", 1000 + i); put("datetaken", 1000 + i)
                })
            }
        }

        // Robolectric records the started activity instead of launching it. nextStartedActivity
        // returns that intent, so the activity is built from exactly what the bottom bar sends.
        ImagePickerActivity.startFromBottomBar(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        val grid = activity.requireViewById<RecyclerView>(R.id.rv)
        // 5 items means 2 actions plus 3 photos. The test also waits for a holder at position 4,
        // so the last row can be clicked.
        AppWork.until("the photos in the grid") { grid.adapter!!.itemCount == 5 && grid.findViewHolderForAdapterPosition(4) != null }

        val listed = (grid.adapter as ImagePickerAdapter).items
        // drop(2) skips the two action rows, and the comparison uses sets because this test does
        // not depend on the listing order.
        assertEquals(photos.map { it.absolutePath }.toSet(), listed.drop(2).map { (it as com.fenbelio.mobile.util.MediaStoreImage).data }.toSet())
        assertEquals("Recent", activity.requireViewById<TextView>(R.id.cur_folder_tv).text.toString())

        // pick the last listed photo, then the first
        for (position in listOf(4, 2)) {
            // Each pick clicks the whole row, and the test settles before the next pick so that
            // the selection order is recorded.
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppWork.settle()
        }
        // Looks the holder up at call time, so it reads whatever view is bound at that position
        // after the clicks.
        fun number(position: Int) =
            grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.selected_image_index_tv)
        // Position 4 was picked first, so it shows 1; position 2 was picked second, so it shows 2;
        // position 3 was not picked, so its label stays hidden.
        assertEquals("1", number(4).text.toString())
        assertEquals("2", number(2).text.toString())
        assertEquals(View.INVISIBLE, number(3).visibility)

        // Tapping ripple_fl goes on with the picks. The test then polls isFinishing, because the
        // finish may come after the click returns.
        activity.requireViewById<View>(R.id.ripple_fl).performClick()
        AppWork.until("the picker's end") { activity.isFinishing }
    }
}
