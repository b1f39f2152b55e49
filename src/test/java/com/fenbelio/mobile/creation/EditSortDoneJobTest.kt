package com.fenbelio.mobile.creation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UploadUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The older compose flow's sort screen, left by a double tap on Done: the second tap comes before
 * the screen is popped, and the queued images stay in the upload queue in their order. (A class of
 * its own, as the app's database is set up once per test process.)
 */
@RunWith(RobolectricTestRunner::class)
class EditSortDoneJobTest {

    @Test
    fun aSecondTapOnDoneBeforeTheScreenClosesKeepsTheImages() {
        val app = RuntimeEnvironment.getApplication()
        val images = listOf("first", "second").map { name ->
            Uri.fromFile(File(app.filesDir, "$name.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            })
        }
        val intent = Intent(app, ComposeActivity::class.java)
            .putParcelableArrayListExtra(ComposeActivity.EXTRA_IMAGE_URI_LIST, ArrayList(images))
            .putExtra(ComposeActivity.EXTRA_IMAGE_UPLOAD_SOURCE, ImageUploadSource.GALLERY.name)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.app_container, EditSortFragment.newInstance()).addToBackStack(null).commit()
        AppWork.until("the two images in the sort list") {
            activity.findViewById<RecyclerView>(R.id.items_grid)?.findViewHolderForAdapterPosition(1) != null
        }

        val done = activity.requireViewById<View>(R.id.menu_item_done)
        done.performClick()
        done.performClick()
        AppWork.until("the sort screen closed") { activity.supportFragmentManager.backStackEntryCount == 0 }
        AppWork.settle()

        val kept = ImgurApplication.component().briteDatabase()
            .query("SELECT localuri FROM upload_queue WHERE localalbumid=? AND deleted=0 ORDER BY albumorder", UploadUtils.getCurrentLocalAlbumId()).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        assertEquals(images.map { it.toString() }, kept)
    }
}
