package com.fenbelio.mobile.util.reactionsprovider

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.FileProviderUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

/**
 * Another app asks for a reaction GIF: the screen opens the reaction picker, and the reaction picked
 * there is downloaded through Glide, saved, and handed back as a GIF content link.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionsProviderJobTest {

    @Test
    fun thePickedReactionIsHandedBackAsAGifFile() {
        val app = RuntimeEnvironment.getApplication()
        // The host's shared storage, as on a device: the public Downloads folder stands inside it.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        val reactionUrl = TestApiServer.start().url() + "/Rh1pYa2.gif"
        val activity = Robolectric.buildActivity(ReactionsProviderActivity::class.java,
            Intent(app, ReactionsProviderActivity::class.java)).setup().get()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ReactionsPickerActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(activity).receiveResult(picker.intent, ReactionsPickerActivity.SELECTED_REACTION_RES_CODE,
            Intent().putExtra(ReactionsPickerActivity.SELECTED_REACTION_EXTRA, reactionUrl))
        AppWork.until("the picked reaction handed back") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("image/gif", result.type)
        assertEquals(activity.getString(com.fenbelio.mobile.R.string.imgur_reactions_file_provider_authority), result.data!!.authority)
        val saved = File(FileProviderUtils.getPathFile(), "imgur_reaction.gif")
        assertArrayEquals(URL(reactionUrl).readBytes(), saved.readBytes())
    }
}
