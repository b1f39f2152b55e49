/*
 * Checks the older asset picker against an in-memory media store that the test fills with three
 * PNG photos, each with a later date than the one before. The activity is started from its own
 * intent with storage permissions already granted and zero items preselected. The test waits until
 * the grid holds three action rows and three photo rows. It then checks that the photos are listed
 * newest first under the all-folders title, and that one tapped photo gets the number 1. The
 * provider class comes from ImagePickerJobTest, so both picker tests read the same table layout.
 */
package com.fenbelio.mobile.creation.picker

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.PickerActionModel
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import com.fenbelio.mobile.creation.picker.presentation.AssetPickerActivity
import com.fenbelio.mobile.creation.picker.presentation.views.MediaPickerAdapter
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
 * The older asset picker, opened from its own intent: with storage allowed it lists its camera,
 * video and meme actions, then the photos of the device's media store, newest first, under the
 * all-folders title; a picked photo is numbered.
 */
@RunWith(RobolectricTestRunner::class)
class AssetPickerActivityJobTest {

    @Test
    fun listsTheDevicesPhotosNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so the picker finds storage access already allowed
        // when it starts and queries the store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registering under the platform media-store authority sends the picker's content-resolver
        // queries to this in-memory table.
        val store = Robolectric.setupContentProvider(ImagePickerJobTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        // Photo i gets date_added and datetaken 1000 + i, so photo2 (1002) is the newest and
        // photo0 (1000) the oldest.
        val photos = (0 until 3).map { i ->
            File(folder, "photo$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put("_data", file.absolutePath); put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    put("bucket_id", 1); put("bucket_display_name", "Camera"); put("date_added", 1000 + i); put("datetaken", 1000 + i)
                })
            }
        }

        // With zero preselected items, the first pick is numbered 1.
        val intent = Intent(app, AssetPickerActivity::class.java).putExtra(AssetPickerActivity.EXTRA_NUM_PRESELECTED_ITEMS, 0)
        val activity = Robolectric.buildActivity(AssetPickerActivity::class.java, intent).setup().get()
        val grid = activity.requireViewById<RecyclerView>(R.id.rv)
        // The grid should hold 6 items, 3 actions plus 3 photos. The test also waits for a holder
        // at position 5, so that every row it reads or clicks later is bound.
        AppWork.until("the photos in the grid") { grid.adapter!!.itemCount == 6 && grid.findViewHolderForAdapterPosition(5) != null }

        val listed = (grid.adapter as MediaPickerAdapter).items
        assertEquals(3, listed.take(3).count { it is PickerActionModel })
        // Newest first means photo2, photo1, photo0, which is the creation order reversed.
        assertEquals(photos.reversed().map { it.absolutePath }, listed.drop(3).map { (it as PickerMediaModel).data })
        assertEquals("All photos and videos", activity.requireViewById<TextView>(R.id.cur_folder_tv).text.toString())

        // Position 4 is the second photo row, photo1. The click is sent to the row's
        // fl_root_layout child, not to the row view itself.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.requireViewById<android.view.View>(R.id.fl_root_layout).performClick()
        AppWork.settle()
        // This is the only pick and none were preselected, so its label reads "1".
        assertEquals("1", grid.findViewHolderForAdapterPosition(4)!!.itemView.requireViewById<TextView>(R.id.tv_selection_index).text.toString())
    }
}
