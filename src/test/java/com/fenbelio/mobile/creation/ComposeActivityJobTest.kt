package com.fenbelio.mobile.creation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.fenbelio.mobile.ImgurApplication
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
 * The older compose screen, opened from its own intent with the images a picker or camera chose:
 * with no post open it starts a new local album and queues the images in it, in their order and
 * with their source, for the upload.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeActivityJobTest {

    @Test
    fun theChosenImagesAreQueuedForANewPost() {
        val app = RuntimeEnvironment.getApplication()
        val images = listOf("left", "right").map { name ->
            Uri.fromFile(File(app.filesDir, "$name.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            })
        }
        val intent = Intent(app, ComposeActivity::class.java)
            .putParcelableArrayListExtra(ComposeActivity.EXTRA_IMAGE_URI_LIST, ArrayList(images))
            .putExtra(ComposeActivity.EXTRA_IMAGE_UPLOAD_SOURCE, ImageUploadSource.CAMERA.name)

        Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        AppWork.settle()

        val album = UploadUtils.getCurrentLocalAlbumId()
        val queued = ImgurApplication.component().briteDatabase()
            .query("SELECT localuri, imageuploadsource FROM upload_queue WHERE localalbumid=? AND deleted=0 ORDER BY albumorder", album).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) + " " + c.getString(1) else null }.toList()
            }
        assertEquals(images.map { "$it CAMERA" }, queued)
        assertEquals(false, UploadUtils.isCurrentPostCommittedOrCancelled())
    }
}
