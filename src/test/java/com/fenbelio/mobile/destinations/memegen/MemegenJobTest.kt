package com.fenbelio.mobile.destinations.memegen

import android.Manifest
import android.app.Application
import android.net.Uri
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.MakeAPostJobTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerFragment
import com.fenbelio.mobile.destinations.memegen.presentation.MemegenDestinationFragment
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Making a meme, signed in as alice: the bottom bar's create item opens the asset picker, whose
 * meme action opens the meme generator; its templates come from the API replacement; one is
 * picked, a top and a bottom text are written, and the meme image that is made goes to the post
 * preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class MemegenJobTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServerAndSignIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        AppWork.until("the awaited screen") { shadowOf(Looper.getMainLooper()).runToNextTask(); done() }
        assertTrue("timed out", done())
    }

    private fun <T : View> laidOut(view: T): T {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) (0 until root.childCount).forEach { find(root.getChildAt(it), type)?.let { found -> return found } }
        return null
    }

    @Test
    fun aSignedInUserMakesAMemeFromATemplateAndItGoesToThePreview() {
        // The asset picker lists the device's media store, which the test sets up empty.
        Robolectric.setupContentProvider(MakeAPostJobTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }

        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        runUntil { laidOut(grid).adapter!!.itemCount >= 3 }
        // The picker's next button finishes hiding (a delayed step on the main looper) first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The take-a-photo, take-a-video and meme actions come first.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        runUntil { activity.currentFragment is MemegenDestinationFragment }

        // The camera roll option, then the API replacement's two templates.
        val templates = activity.findViewById<RecyclerView>(R.id.meme_selection_recycler_view)!!
        runUntil { laidOut(templates).adapter!!.itemCount == 3 }
        templates.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.top_edit_text)!!.setText("When the build")
        activity.findViewById<EditText>(R.id.bottom_edit_text)!!.setText("is green")
        laidOut(activity.findViewById<View>(R.id.memegen_composition_view)!!)
        val make = activity.findViewById<View>(R.id.next_button_text_view)!!
        assertTrue(make.isEnabled)
        make.performClick()
        val composition = activity.findViewById<View>(R.id.meme_container)!!
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }

        // The meme is a PNG in the cache, as large as the composition it was drawn from.
        val meme = app.cacheDir.listFiles { f: File -> f.name.matches(Regex("[0-9a-f-]{36}\\.png")) }!!.single()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(meme.path, bounds)
        assertEquals(composition.width to composition.height, bounds.outWidth to bounds.outHeight)
        val preview = find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!
        // The title, the visibility, the add buttons, the meme and the terms.
        runUntil { laidOut(preview).adapter!!.itemCount == 5 }
        val items = (0 until preview.adapter!!.itemCount).mapNotNull { preview.findViewHolderForAdapterPosition(it)?.itemView }
        assertEquals(1, items.count { it.findViewById<View>(R.id.image_view) != null })
    }

    /** The app's link to the meme generator, handed to the activity that the manifest names for it, opens it with its templates. */
    @Test
    fun theMemeGeneratorLinkOpensItWithTheServersTemplates() {
        val activity = StartApp.openLink(app, Uri.parse("https://fenbelio.com/meme-generator")) as GridAndFeedNavActivity
        runUntil { activity.currentFragment is MemegenDestinationFragment }
        // The camera roll option, then the API replacement's two templates.
        runUntil { laidOut(activity.findViewById<RecyclerView>(R.id.meme_selection_recycler_view)!!).adapter!!.itemCount == 3 }
    }
}
