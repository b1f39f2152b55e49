/*
 * Opens LightboxActivity through its static start helpers from a bare host activity, takes the
 * started intent from the host's shadow, and builds the lightbox from that intent. One test checks
 * the result request and that the pager holds the single comment image. The other checks that the
 * images stored in the storage pod under the intent's pod id are gone once the lightbox is
 * destroyed.
 */
package com.fenbelio.mobile.lightbox

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tap on a comment's image opens the lightbox for a result, and the lightbox pages that image.
 */
@RunWith(RobolectricTestRunner::class)
class LightboxLaunchTest {

    @Test
    fun aCommentsImageOpensTheLightboxWithThatImage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = "https://i.fenbelio.com/Qm3pX7a.jpg"
        val image = ImageItem().apply {
            id = "Qm3pX7a"
            this.link = link
            width = 640
            height = 480
        }

        LightboxActivity.startLightboxForResult(host, Uri.parse(link), null, null, image, Location.COMMENT)

        // nextStartedActivityForResult also carries the request code, which is checked below.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(LightboxActivity::class.java.name, started.intent.component!!.className)
        assertEquals(LightboxActivity.REQUEST_CODE_LIGHTBOX, started.requestCode)

        val lightbox = Robolectric.buildActivity(LightboxActivity::class.java, started.intent).setup().get()
        // Idling the main looper lets work posted during setup run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lightbox.isFinishing)
        val adapter = lightbox.findViewById<ViewPager>(R.id.pager)!!.adapter as LightboxPagerAdapter
        assertEquals(1, adapter.count)
        assertEquals(link, adapter.getImageItem(0)!!.link)
    }

    @Test
    fun aClosedLightboxNoLongerHoldsThePostsImages() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = "https://i.fenbelio.com/Qm3pX7a.jpg"
        val image = ImageItem().apply {
            id = "Qm3pX7a"
            this.link = link
            width = 640
            height = 480
        }

        LightboxActivity.startLightbox(host, listOf(ImageViewModel(image)), null, link, 0, Int.MAX_VALUE, null, Location.COMMENT)

        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // 0 is only the default for a missing extra, and the pod id is used at the end to look up
        // the stored images.
        val podId = intent.getIntExtra(LightboxActivity.EXTRA_INT_STORAGEPODID, 0)
        val lightbox = Robolectric.buildActivity(LightboxActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (lightbox.get().findViewById<ViewPager>(R.id.pager)!!.adapter as LightboxPagerAdapter).count)

        // finish is followed by the full pause, stop and destroy path, so the activity's teardown
        // runs as on a real close.
        lightbox.get().finish()
        lightbox.pause().stop().destroy()
        // A null from getData means the pod no longer holds any data under that id.
        assertNull("the closed lightbox's images are still held", ImgurApplication.component().storagePod().getData(podId))
    }
}
