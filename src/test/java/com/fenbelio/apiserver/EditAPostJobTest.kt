package com.fenbelio.apiserver

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.creation.postcreation.data.repository.PostRepository
import com.fenbelio.mobile.destinations.newpostpreview.presentation.EXTRAS_EDIT_POST_DATA
import com.fenbelio.mobile.destinations.newpostpreview.presentation.EditPostData
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.google.gson.JsonParser
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Editing a posted post, signed in as alice: her hidden album opens in the post editor the way the
 * post detail's edit item opens it (POST_PREVIEW with the post's EditPostData); a media
 * description is changed and one media item removed, and saving sends both to the API
 * replacement. Removing every media item and saving asks to delete the post, and the post is
 * deleted on the server. The way the program reaches both, the post detail's options menu of her
 * own public album (opened with its link), edits a media description and deletes the post. A save
 * that can't reach the server leaves the editor open, and back in the editor asks before leaving it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class EditAPostJobTest {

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

    /** Runs the main looper, and the services that the app starts (as the system would), until [done]. */
    private fun runUntil(done: () -> Boolean) {
        AppWork.until("the edit's work") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            generateSequence { shadowOf(app).nextStartedService }.forEach(::runService)
            done()
        }
    }

    private fun runService(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(intent.component!!.className) as Class<android.app.Service>
        services += Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    /**
     * The services that the test started, held as the system holds a started service: the app's post jobs hold
     * theirs only weakly, and a job whose service was collected ends without a word.
     */
    private val services = mutableListOf<android.app.Service>()

    /** Opens the post in the editor with the data the post detail has of it, as its edit item does. */
    private fun editPost(activity: GridAndFeedNavActivity, postId: String): List<View> {
        val post = OkHttpClient().newCall(Request.Builder().url("${server.url()}/post/v1/posts/$postId").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val media = post.getAsJsonArray("media").map { it.asJsonObject }.map {
            EditPostData.MediaData(it["id"].asString, it["url"].asString, it["metadata"].asJsonObject["description"].asString,
                it["width"].asInt, it["height"].asInt, false, 0, it["size"].asInt, false)
        }
        val data = EditPostData(postId, post["url"].asString, post["title"].asString, post["privacy"].asString == "public",
            post["is_mature"].asBoolean, post["is_album"].asBoolean, media, emptyList())
        KoinJavaComponent.get<NavSystem>(NavSystem::class.java).navigateTo(NavDestination.POST_PREVIEW)
            .withArguments(bundleOf(EXTRAS_EDIT_POST_DATA to data)).executeNavRequest()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = find(activity.currentFragment!!.requireView())!!
        // The title, the visibility, the add buttons, the media and the terms.
        var shown = emptyList<View>()
        runUntil {
            laidOut(preview)
            shown = (0 until preview.adapter!!.itemCount).mapNotNull { preview.findViewHolderForAdapterPosition(it)?.itemView }
            preview.adapter!!.itemCount == 4 + media.size && shown.size == 4 + media.size
        }
        return shown.filter { it.findViewById<View>(R.id.image_view) != null }
    }

    private fun find(root: View): RecyclerView? {
        if (root is RecyclerView) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { find(root.getChildAt(it))?.let { found -> return found } }
        return null
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /** Taps [button] of the dialog that the editor shows. */
    private fun tapInDialog(activity: GridAndFeedNavActivity, button: Int, tag: String = "ImgurBottomSheetDialog") {
        runUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireDialog().findViewById<View>(button)!!.performClick()
        // the next tap finds the next dialog, not this one on its way out
        runUntil { !dialog.isAdded }
    }

    /**
     * Long-presses a media item once its image shows, and takes the sheet's remove action; the
     * editor drops the item off the main thread, so this waits until its list no longer holds it.
     */
    private fun remove(activity: GridAndFeedNavActivity, media: View) {
        val list = find(activity.currentFragment!!.requireView())!!
        val items = list.adapter!!.itemCount
        val image = media.findViewById<SubsamplingScaleImageView>(R.id.image_view)!!
        runUntil { image.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); image.isReady }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.width / 2f, image.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        image.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, image.width / 2f, image.height / 2f, 0))
        tapInDialog(activity, R.id.bt_neutral)
        runUntil { list.adapter!!.itemCount == items - 1 }
    }

    @Test
    fun aPostedPostsMediaDescriptionIsChangedAMediaItemRemovedAndThePostDeleted() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        val post = server.store().posts["Kl9mN2p"]!!

        val media = editPost(activity, "Kl9mN2p")
        assertEquals(3, media.size)
        media[0].findViewById<EditText>(R.id.description_edit_text)!!.apply { requestFocus(); setText("Pencil lines first") }
        remove(activity, media[2])
        activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
        // The picture leaves the album, then the picture itself is deleted.
        runUntil { post.media[0].description == "Pencil lines first" && !server.store().media.containsKey("Pr7sT9u") }
        assertEquals(listOf("Mn5pQ7r", "Np6qR8s"), post.media.map { it.id })

        runUntil { activity.currentFragment !is PostPreviewDestinationFragment }
        editPost(activity, "Kl9mN2p").forEach { remove(activity, it) }
        activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
        // Saving a post with no media left asks whether to delete it.
        tapInDialog(activity, R.id.positive_action)
        // The album is deleted, then its pictures.
        runUntil { !server.store().posts.containsKey("Kl9mN2p") && !server.store().media.containsKey("Np6qR8s") }
        assertFalse(server.store().media.containsKey("Mn5pQ7r"))
    }

    @Test
    fun aSaveThatCannotReachTheServerLeavesTheEditorOpen() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        val media = editPost(activity, "Kl9mN2p")
        media[0].findViewById<EditText>(R.id.description_edit_text)!!.apply { requestFocus(); setText("Pencil lines first") }

        // the connection is lost before the save
        server.stop()
        activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
        // The update fails: its error notification shows and the post creation service stops.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { notifications.getNotification(3) != null && services.isNotEmpty() && services.all { shadowOf(it).isStoppedBySelf } }
        AppWork.settle()

        assertTrue(activity.currentFragment is PostPreviewDestinationFragment)
    }

    @Test
    fun backInTheEditorAsksBeforeLeavingIt() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        editPost(activity, "Kl9mN2p")
        activity.onBackPressedDispatcher.onBackPressed()
        AppWork.settle()
        assertTrue(activity.currentFragment is PostPreviewDestinationFragment)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PostPreviewDestinationView") != null)
    }

    /** Picks [label] from the post detail's options menu (the overflow button's sheet: its list's items). */
    private fun GridAndFeedNavActivity.pickOption(label: String) {
        runUntil { window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); findViewById<View>(R.id.overflow_menu_button) != null }
        findViewById<View>(R.id.overflow_menu_button)!!.performClick()
        var item: BaseItem? = null
        runUntil {
            item = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { find(it.window!!.decorView) }
                .flatMap { (it.adapter as? ListDelegationAdapter<*>)?.items as? List<*> ?: emptyList<Any>() }
                .filterIsInstance<BaseItem>().lastOrNull { it.text == label }
            item != null
        }
        item!!.onClick()
    }

    @Test
    fun theDetailsMenuOfOnesOwnPostEditsItAndDeletesIt() {
        val activity = StartApp.openLink(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Yz2aB4c")) as GridAndFeedNavActivity
        activity.pickOption(activity.getString(R.string.gallery_card_menu_edit))
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = find(activity.currentFragment!!.requireView())!!
        var description: EditText? = null
        runUntil { description = laidOut(preview).findViewById(R.id.description_edit_text); description != null }
        assertEquals("Two studies of the same cat", preview.findViewById<EditText>(R.id.title_edit_text)!!.text.toString())
        description!!.apply { requestFocus(); setText("Charcoal first") }
        activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
        runUntil { server.store().posts["Yz2aB4c"]!!.media[0].description == "Charcoal first" }

        runUntil { activity.currentFragment !is PostPreviewDestinationFragment }
        activity.pickOption(activity.getString(R.string.gallery_card_menu_delete))
        tapInDialog(activity, R.id.positive_action, "PostViewHolder")
        runUntil { !server.store().posts.containsKey("Yz2aB4c") }
    }

    @Test
    fun aSinglePictureThatTheServerRefusesToDeleteIsNotReportedDeleted() {
        // The picture of alice's one-picture post is gone from the server already, so its deletion is refused.
        val mediaId = server.store().posts["Vd2cT6m"]!!.media.single().id
        server.store().media.remove(mediaId)
        val repository = KoinJavaComponent.get<PostRepository>(PostRepository::class.java)
        assertEquals(Result.success(false), runBlocking { repository.deletePost("Vd2cT6m", false, listOf(mediaId)) })
    }
}
