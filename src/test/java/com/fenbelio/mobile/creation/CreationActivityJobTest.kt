package com.fenbelio.mobile.creation

import android.Manifest
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Environment
import android.view.TextureView
import android.view.View
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The older creation screen, opened from its own intent with no post open: it shows the camera,
 * the shutter takes a photo, and "Use photo" saves it under the pictures folder and ends the
 * screen, handing the photo on.
 */
@RunWith(RobolectricTestRunner::class)
class CreationActivityJobTest {

    @Test
    fun aPhotoTakenWithTheCameraIsSavedAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })

        val activity = Robolectric.buildActivity(CreationActivity::class.java, Intent(app, CreationActivity::class.java)).setup().get()
        AppWork.settle()
        assertEquals(PictureFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.app_container)!!.javaClass)
        // the window's compositor hands the preview its surface, as it does once the view is drawn
        activity.requireViewById<TextureView>(R.id.creation_camera_textureview)
            .surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)

        activity.requireViewById<View>(R.id.snap_picture_button).performClick()
        AppWork.until("the photo's confirmation") {
            activity.requireViewById<View>(R.id.creation_confirmation_actions).visibility == View.VISIBLE
        }
        activity.requireViewById<View>(R.id.camera_accept_button).performClick()
        AppWork.until("the screen's end") { activity.isFinishing }

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imgur").listFiles()!!
        assertEquals(1, saved.count { it.isFile && it.length() > 0 })
    }
}
