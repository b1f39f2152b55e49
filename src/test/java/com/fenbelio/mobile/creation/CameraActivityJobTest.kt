package com.fenbelio.mobile.creation

import android.Manifest
import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.view.TextureView
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The older camera screen, opened from its own intent: with the camera permission and a back
 * camera, the shutter takes a photo, "Use photo" saves it under the pictures folder and the screen
 * hands its file back to its caller as a camera upload. A photo awaiting "Use photo" stays while
 * the screen is paused and resumed.
 */
@RunWith(RobolectricTestRunner::class)
class CameraActivityJobTest {

    @Test
    fun takingAPhotoHandsItsFileBackToTheCaller() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the device: one back camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })

        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        AppWork.settle()
        // the window's compositor hands the preview its surface, as it does once the view is drawn
        val preview = activity.requireViewById<TextureView>(R.id.creation_camera_textureview)
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)

        activity.requireViewById<View>(R.id.snap_picture_button).performClick()
        AppWork.until("the photo's confirmation") {
            activity.requireViewById<View>(R.id.creation_confirmation_actions).visibility == View.VISIBLE
        }
        activity.requireViewById<View>(R.id.camera_accept_button).performClick()
        AppWork.until("the screen's end") { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("CAMERA", result.getStringExtra("com.fenbelio.mobile.compose.EXTRA_IMAGE_UPLOAD_SOURCE"))
        val images = result.getParcelableArrayListExtra<Uri>("com.fenbelio.mobile.compose.EXTRA_IMAGE_URI_LIST")!!
        assertEquals(1, images.size)
        val photo = File(images[0].path!!)
        assertTrue(photo.isFile && photo.length() > 0)
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imgur"), photo.parentFile)
    }

    @Test
    fun aPhotoAwaitingConfirmationIsKeptAcrossAPause() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })

        val screen = Robolectric.buildActivity(CameraActivity::class.java).setup()
        val activity = screen.get()
        AppWork.settle()
        val preview = activity.requireViewById<TextureView>(R.id.creation_camera_textureview)
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)
        activity.requireViewById<View>(R.id.snap_picture_button).performClick()
        AppWork.until("the photo's confirmation") {
            activity.requireViewById<View>(R.id.creation_confirmation_actions).visibility == View.VISIBLE
        }

        // the user leaves the app for a moment and comes back
        screen.pause().resume()
        AppWork.settle()
        activity.requireViewById<View>(R.id.camera_accept_button).performClick()
        AppWork.settle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val images = shadowOf(activity).resultIntent.getParcelableArrayListExtra<Uri>("com.fenbelio.mobile.compose.EXTRA_IMAGE_URI_LIST")!!
        assertTrue(File(images.single().path!!).length() > 0)
    }
}
