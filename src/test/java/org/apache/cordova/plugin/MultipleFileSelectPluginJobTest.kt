package org.apache.cordova.plugin

import android.app.Activity
import android.content.Intent
import com.fenbelio.mobile.start.CordovaHost
import com.fenbelio.mobile.start.StartApp
import com.mitalio.pick.CustomGalleryActivity
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Cordova pages' file picking: the plug-in opens the multiple-image picker, and the paths that
 * the picker returns reach the page as file links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class MultipleFileSelectPluginJobTest {

    @Test
    fun thePickedFilesReachThePage() {
        val host = Robolectric.buildActivity(CordovaHost::class.java).setup().get()
        val plugin = host.load(MultipleFileSelectPlugin(), "MultipleFileSelect")
        val call = CordovaHost.Call()

        assertEquals(true, plugin.execute("MultipleFileSelect", JSONArray(), call))
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals(CustomGalleryActivity::class.java.name, picker.intent.component!!.className)
        assertEquals("luminous.ACTION_MULTIPLE_PICK", picker.intent.action)

        // The host's part: the picker's answer, as the system hands it back to the activity.
        val paths = arrayOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.png")
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("all_path", paths))
        val answer = call.results.single()
        assertEquals(PluginResult.Status.OK.ordinal, answer.status)
        val links = JSONArray(answer.message).let { json -> List(json.length()) { json.getString(it) } }
        assertEquals(listOf("file:///sdcard/DCIM/a.jpg", "file:///sdcard/DCIM/b.png"), links)
    }
}
