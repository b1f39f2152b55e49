/*
 * Exercises the favorite-folder screens one activity at a time against a local test API server,
 * each activity built by Robolectric from the intent its own screen would use. Setup commits the
 * endpoint preferences, logs in and keeps the access token, which folder() sends to fetch folder
 * 301 over plain HTTP and parse with Moshi into the Folder model the editor's intent takes.
 * waitFor returns the first non-null value a lookup gives while the main looper advances; most
 * tests end by polling the server's store for the folder or its posts to change. The last two
 * tests cover the grid's folder-picker popup layer: a tap on the back arrow still finishes the
 * screen, and removing the picker leaves no layer.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.favoritefolder.Folder
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavGridItemViewHolder
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavoriteGalleryActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.start.AppWork
import com.squareup.moshi.Moshi
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The favorites folder jobs beyond creating one (FavoriteFolderCreateTest): signed in as alice,
 * the folder picker adds a post to her folder on the API server stand-in, the folder's
 * multi-select grid removes one from it, and the folder editor renames the folder and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class FavoriteFoldersJobTest {

    private lateinit var server: ApiServer
    /**
     * Kept from the login in setup for the Authorization header that folder() sends.
     */
    private lateinit var token: String

    @Before
    fun startSignedIn() {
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
        token = session.accessToken
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * found is set inside the condition on every pass, so the value returned is the one that ended
     * the wait.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    /**
     * Sends GET /3/folders/301 with the bearer token, takes the data object from the JSON body and
     * converts it to Folder; a missing body or failed parse throws through the !!.
     */
    private fun folder(): Folder {
        val body = OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/3/folders/301").header("Authorization", "Bearer $token").build()
        ).execute().body!!.string()
        return Moshi.Builder().build().adapter(Folder::class.java).fromJson(JSONObject(body).getJSONObject("data").toString())!!
    }

    /**
     * Depth-first search for the first TextView, the view itself or a descendant, whose text
     * matches exactly; null when none does.
     */
    private fun withText(v: View, text: String): View? =
        v.takeIf { it is TextView && it.text.toString() == text }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    @Test
    fun thePickerAddsAPostToTheFolder() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startForResult only records an intent on the plain launcher; the picker is then built
        // from that recorded intent.
        FavoriteFolderListActivity.startForResult(launcher, "aB3kP9x", false, null, null, null)
        // nextStartedActivity is null until the intent is recorded, which keeps the wait going.
        val intent = waitFor("the picker was never started") { shadowOf(launcher).nextStartedActivity }
        val picker = Robolectric.buildActivity(FavoriteFolderListActivity::class.java, intent).setup().get()
        var row = waitFor("the picker never listed alice's folder") { withText(picker.window.decorView, "Dogs I like") }
        // The matched text view may have no click listener itself, so the loop climbs parents
        // until it reaches the one that does, taken as the row.
        while (!row.hasOnClickListeners()) {
            row = row.parent as View
        }
        row.performClick()
        // takeIf turns false into null, so the wait continues until the post id is in the folder.
        waitFor("the server never got the post in the folder") { server.store().folders["301"]!!.posts.contains("aB3kP9x").takeIf { it } }
    }

    @Test
    fun theEditorRenamesAndDeletesTheFolder() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The editor is built from the folder as the server returns it now.
        val editor = Robolectric.buildActivity(FavoriteFolderPreviewActivity::class.java,
            FavoriteFolderPreviewActivity.getIntent(launcher, folder())).setup().get()
        val name = editor.findViewById<EditText>(R.id.folder_name_edit_view)!!
        assertEquals("Dogs I like", name.text.toString())
        name.setText("Good dogs")
        editor.findViewById<View>(R.id.done_button)!!.performClick()
        waitFor("the server never got the new name") { server.store().folders["301"]!!.name.takeIf { it == "Good dogs" } }

        // A second editor from a fresh fetch, so it starts from the renamed folder.
        val again = Robolectric.buildActivity(FavoriteFolderPreviewActivity::class.java,
            FavoriteFolderPreviewActivity.getIntent(launcher, folder())).setup().get()
        again.findViewById<View>(R.id.delete_button)!!.performClick()
        // The prompt is a fragment tagged with the activity's class name; a non-null view means it
        // has been shown.
        val dialog = waitFor("no delete prompt") { again.supportFragmentManager.findFragmentByTag("FavoriteFolderPreviewActivity")?.view }
        dialog.findViewById<View>(R.id.positive_action)!!.performClick()
        // Once the key is gone, containsKey gives false and takeIf keeps it, a non-null value that
        // ends the wait; while the key remains, true becomes null.
        waitFor("the server never deleted the folder") { server.store().folders.containsKey("301").takeIf { !it } }
        assertNull(server.store().folders["301"])
    }

    @Test
    fun theEditorKeepsThePrivacyPickedBeforeARecreation() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(FavoriteFolderPreviewActivity::class.java,
            FavoriteFolderPreviewActivity.getIntent(launcher, folder())).setup()
        // The private choice is made before the recreation; the Done tap on the recreated activity
        // must still send it.
        controller.get().onPostVisibilitySelected(true)
        val editor = controller.recreate().get()
        editor.findViewById<View>(R.id.done_button)!!.performClick()
        waitFor("the server never got the private folder") { server.store().folders["301"]!!.isPrivate.takeIf { it } }
    }

    @Test
    fun theFoldersGridRemovesAPostFromTheFolder() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gallery = Robolectric.buildActivity(MultiSelectFavoriteGalleryActivity::class.java,
            MultiSelectFavoriteGalleryActivity.getIntent(launcher, "Dogs I like", "301", false, 1)).setup().get()
        // Scans all adapter positions for the first bound holder of the multi-select item type,
        // skipping holders of any other type.
        val post = waitFor("the folder's post was never shown") {
            gallery.findViewById<RecyclerView>(R.id.recycler_view)?.let { grid ->
                (0 until (grid.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { grid.findViewHolderForAdapterPosition(it) as? MultiSelectFavGridItemViewHolder }
            }
        }
        // Tapping the item selects it; the select_all_text_view tap that follows is expected to
        // bring up the remove prompt.
        post.itemView.performClick()
        idle()
        gallery.findViewById<View>(R.id.select_all_text_view)!!.performClick()
        val dialog = waitFor("no remove prompt") { gallery.supportFragmentManager.findFragmentByTag("MultiSelectFavoriteGalleryView")?.view }
        dialog.findViewById<View>(R.id.positive_action)!!.performClick()
        // Zt5mL2q is the post expected to leave folder 301; false from contains ends the wait as
        // in the delete test.
        waitFor("the server never removed the post") { server.store().folders["301"]!!.posts.contains("Zt5mL2q").takeIf { !it } }
    }

    @Test
    fun aTapOnTheFoldersGridsBackArrowEndsTheScreenWhileTheFolderPickerIsClosed() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gallery = Robolectric.buildActivity(MultiSelectFavoriteGalleryActivity::class.java,
            MultiSelectFavoriteGalleryActivity.getIntent(launcher, "Dogs I like", "301", false, 1)).setup().get()
        // A width above zero means layout has run, so the location and size used for the tap are
        // real.
        val back = waitFor("the back arrow was never laid out") { gallery.findViewById<View>(R.id.back)?.takeIf { it.width > 0 } }
        // A finger's tap enters at the window's top, where the folder picker's popup layer lies.
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        // Both events go to the decor view at the arrow's centre in window coordinates, so they
        // pass through every layer above it; down and up use time 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            gallery.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, at[0] + back.width / 2f, at[1] + back.height / 2f, 0))
        }
        idle()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun aFolderPickerTakenOffTheScreenLeavesNoPopupLayerBehind() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gallery = Robolectric.buildActivity(MultiSelectFavoriteGalleryActivity::class.java,
            MultiSelectFavoriteGalleryActivity.getIntent(launcher, "Dogs I like", "301", false, 1)).setup().get()
        val content = gallery.findViewById<ViewGroup>(android.R.id.content)!!
        // Counts direct children of the content view that contain the folder-select layout; each
        // one is a popup layer.
        fun popupLayers() = (0 until content.childCount).count { content.getChildAt(it).findViewById<View>(R.id.ll_folder_select) != null }
        // One layer is expected while the picker is attached.
        assertEquals(1, popupLayers())
        val picker = gallery.findViewById<View>(R.id.header_folder_picker)!!
        (picker.parent as ViewGroup).removeView(picker)
        // The idle lets the detachment run before the layers are counted again.
        idle()
        assertEquals(0, popupLayers())
    }
}
