/*
 * Tests making a post in the main navigation activity against a test API server, with alice signed
 * in through the private API in @Before. takePhotos writes PNG files and lists them in
 * DeviceMediaStore, an in-memory SQLite table registered under the media store authority. The
 * tests pick items in the asset picker grid, fill the post preview and upload, then read the
 * result back from the server's submissions endpoint over HTTP. runUntil is the one wait. It
 * settles the app's threads, runs the next main looper task and runs any service the app started,
 * keeping each one referenced in services. The same path checks refused posts, a refused upload
 * and its retry, the upload indicator's pixels and animator, and mention suggestions.
 */
package com.fenbelio.apiserver

import android.Manifest
import android.animation.ValueAnimator
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottombar.PostCreationActiveIndicatorView
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerFragment
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewDestinationFragment
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.VisibilityViewHolder
import com.fenbelio.mobile.destinations.profile.presentation.ProfileLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.ProfilePostsView
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Making a post, signed in as alice: the bottom bar's create item opens the post preview, which
 * sends the user to the asset picker; it lists the images in the device's media store, two are
 * picked, the preview shows them; a title, a description, a tag and the public visibility are
 * given and the post is sent. Its media and the post reach the API replacement, and the post is
 * among alice's posts that her profile lists. A post with no media or, when public, no title is
 * refused. While a post uploads the bottom bar shows it; an upload that the server refuses ends in
 * the failure notification, whose retry sends the post again. A media description that mentions a
 * user suggests the users that the server finds, and the picked one completes the mention.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
// The indicator's gradient is seen in its drawn pixels. The whole class runs in one graphics mode:
// a second sandbox in the same JVM could not load ObjectBox's native library again.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeAPostJobTest {

    /** The device's media store, as the platform's media provider answers it: a table of files. */
    class DeviceMediaStore : ContentProvider() {
        /**
         * A database with a null path lives only in memory, once per provider instance. Its
         * columns are the ones takePhotos fills: file path, modified date, media type, mime type,
         * folder id and name, and size.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER, media_type INTEGER, " +
                "mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, _size INTEGER)")
        }
        override fun onCreate() = true
        /**
         * Every query goes to the one table whatever the URI, so each media store URI sees the
         * same rows. Projection, selection, arguments and sort are passed through unchanged.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("files", projection, selection, args, null, null, sort)
        /**
         * Answers an insert as providers do, with the new row id appended to the given URI, for
         * example .../files/1 for the first row.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var server: ApiServer
    /**
     * The Robolectric application, used for its files dir, permissions, started services and
     * notifications.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServerAndSignIn() {
        // A new server per test. Its URL becomes the API, base and CDN endpoint before the sign-in
        // below uses it.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // Signs in with the password grant and saves the session, so the create and profile items
        // act for alice.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Photos taken by the camera: files in the pictures folder, each listed in the media store. */
    private fun takePhotos(vararg colors: Int) {
        // Registers the provider under MediaStore.AUTHORITY, so the app's media store queries
        // reach this table.
        val store = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        // The photos go in a DCIM folder under the app's external files dir, created if missing.
        val folder = File(app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        colors.forEachIndexed { i, color ->
            val file = File(folder, "photo$i.png")
            // Each photo is a 40 by 30 PNG filled with one colour, so photos differ only in their
            // colour.
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            store.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
                // date_modified rises with the index: for three colours the first gets 1000 and
                // the last 1002, so the last colour given is the newest.
                put("_data", file.absolutePath); put("date_modified", 1000L + i); put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                put("mime_type", "image/png"); put("bucket_id", 1); put("bucket_display_name", "Camera"); put("_size", file.length())
            })
        }
    }

    /**
     * Runs the main looper, and the services that the app starts (as the system would), until [done]; its clock
     * moves on only once the app's threads have done their work (the upload's requests).
     */
    private fun runUntil(done: () -> Boolean) {
        // The order within each poll matters: background work first, then one main task, then any
        // services that task started, then the check.
        AppWork.until("the awaited post") {
            AppWork.settle()
            // runToNextTask runs a single queued task and moves the clock up to it if it is
            // delayed. Time therefore advances only as far as the next scheduled work.
            shadowOf(Looper.getMainLooper()).runToNextTask()
            // Runs every service start recorded since the last poll; the sequence ends at the
            // first null.
            generateSequence { shadowOf(app).nextStartedService }.forEach(::runService)
            done()
        }
        // The outer wait gives up after its own limit, so the condition is checked once more here
        // for a plain failure message.
        assertTrue("timed out", done())
    }

    private fun runService(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(intent.component!!.className) as Class<android.app.Service>
        // Creates the service from the recorded intent's class and delivers one start command with
        // start id 1. It is then kept in services so it is not collected while its job runs.
        services += Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    /**
     * The services that the test started, held as the system holds a started service: the app's post jobs hold
     * theirs only weakly, and a job whose service was collected ends without a word.
     */
    private val services = mutableListOf<android.app.Service>()

    /**
     * Preorder search: the view itself, then each child's subtree in order. The first instance of
     * the type is returned, or null.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) (0 until root.childCount).forEach { find(root.getChildAt(it), type)?.let { found -> return found } }
        return null
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Item views exist only after a layout pass, and nothing lays these lists out here. So
        // each call measures and lays the list out at exactly 1080 by 4000 px, and rows within
        // that height get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Idles after layout so that binds and updates posted by the adapter run before holders
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /** alice's posts as the API replacement answers her profile's submissions. */
    private fun alicesSubmissions(): String = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "/3/account/alice/submissions/0").build()
    ).execute().use { it.body!!.string() }

    @Test
    fun aSignedInUserPostsTwoPicturesWithATitleDescriptionTagAndVisibility() {
        // Three photos: red, then blue, then green, the newest.
        takePhotos(Color.RED, Color.BLUE, Color.GREEN)
        // Grants both the media permissions of newer platform levels and the older storage ones,
        // whichever the picker asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // A condition that holds at once still makes one full pass: settle, one main task and any
        // started services.
        runUntil { true }

        // The bottom bar's create item leads through the post preview into the asset picker, which
        // is the fragment awaited next.
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        // At least five cells: the three action cells, then two or more photos.
        runUntil { laidOut(grid).adapter!!.itemCount >= 5 }
        // The newest photos come first, after the take-a-photo, take-a-video and meme actions.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Positions 3 and 4 are the two newest photos, green and then blue; red is left out.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }

        // The preview's list is the first RecyclerView found in the current fragment's view.
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        // The title, the visibility, the add buttons, the two pictures and the terms.
        runUntil { laidOut(preview).adapter!!.itemCount == 6 && preview.findViewHolderForAdapterPosition(5) != null }
        // Collects the item views of all positions that have a holder after the layout above.
        val items = (0 until preview.adapter!!.itemCount).mapNotNull { preview.findViewHolderForAdapterPosition(it)?.itemView }
        // Only the picture items hold an image view, and those two are the ones picked.
        val pictures = items.filter { it.findViewById<View>(R.id.image_view) != null }
        assertEquals(2, pictures.size)

        activity.findViewById<EditText>(R.id.title_edit_text)!!.setText("Three colours, two of them")
        // The description field needs focus, as a user's typing would give it, before text is set.
        pictures[0].findViewById<EditText>(R.id.description_edit_text)!!.apply { requestFocus(); setText("the green one") }
        // Delivers the tag picker's answer directly through the fragment result API on the parent
        // fragment manager, as a pair holding the same string twice.
        activity.currentFragment!!.parentFragmentManager.setFragmentResult("TAG_SELECTION_REQUEST_KEY",
            bundleOf("TAG_SELECTION_RESULT_KEY" to Pair("colours", "colours")))
        // The visibility sheet's public option.
        (preview.findContainingViewHolder(activity.findViewById(R.id.visibility_button_container)!!) as VisibilityViewHolder)
            .selectPublicVisibility()
        // Idles so the title, tag and visibility changes reach the preview's state before the
        // button is read.
        shadowOf(Looper.getMainLooper()).idle()

        val upload = activity.findViewById<View>(R.id.upload_button_text_view)!!
        // With media, a title and public visibility, the upload button is on.
        assertTrue(upload.isEnabled)
        upload.performClick()
        // Polls the server's submissions over HTTP until the new title appears; the upload runs in
        // the services that runUntil starts.
        runUntil { alicesSubmissions().contains("Three colours, two of them") }
        val posted = alicesSubmissions()
        // The tag and the description reached the server too; the body serves as the failure
        // message.
        assertTrue(posted, posted.contains("colours") && posted.contains("the green one"))

        // The bottom bar's profile item opens alice's profile, whose posts list shows the new post.
        activity.findViewById<View>(R.id.item_profile)!!.performClick()
        runUntil { activity.currentFragment is ProfileLegacyDestinationFragment }
        // The posts list is the RecyclerView inside the profile fragment's ProfilePostsView.
        val posts = find(find(activity.currentFragment!!.requireView(), ProfilePostsView::class.java)!!, RecyclerView::class.java)!!
        // Lays the list out on each poll, because rows are made only on layout, and waits for a
        // row whose title matches.
        runUntil { laidOut(posts).children.any { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Three colours, two of them" } }
    }

    @Test
    fun aPostWithNoMediaOrNoTitleIsRefused() {
        // One photo, so the grid has three action cells and one photo cell.
        takePhotos(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }

        // No media: leaving the asset picker with nothing picked leaves the post preview too.
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        // Going back from the picker with nothing picked leaves the post preview too, ending on
        // the spaces fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.currentFragment is SpacesDestinationFragment }

        // No title: the upload button of a public post stays off until the post has a title.
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        // At least four cells: the three actions and the one photo at position 3.
        runUntil { laidOut(grid).adapter!!.itemCount >= 4 }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        // Five items with one picture: the title, visibility, add buttons, the picture and the
        // terms.
        runUntil { laidOut(preview).adapter!!.itemCount == 5 && preview.findViewHolderForAdapterPosition(4) != null }
        (preview.findContainingViewHolder(activity.findViewById(R.id.visibility_button_container)!!) as VisibilityViewHolder)
            .selectPublicVisibility()
        shadowOf(Looper.getMainLooper()).idle()
        val upload = activity.findViewById<View>(R.id.upload_button_text_view)!!
        // A public post with media but no title keeps the upload button off.
        assertFalse(upload.isEnabled)
        activity.findViewById<EditText>(R.id.title_edit_text)!!.setText("Red")
        shadowOf(Looper.getMainLooper()).idle()
        // Any title turns the button on once the change has been idled through.
        assertTrue(upload.isEnabled)
    }

    /** Whether the bottom bar's upload indicator draws its gradient. */
    private fun indicatorDraws(activity: GridAndFeedNavActivity): Boolean {
        // Null when the bottom bar has no indicator in the current layout.
        val indicator = activity.findViewById<PostCreationActiveIndicatorView>(R.id.post_creation_active_indicator)
        // A missing or not yet laid out indicator counts as not drawing; a zero width would also
        // make createBitmap throw.
        if (indicator == null || indicator.width == 0) return false
        val drawn = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
        indicator.draw(Canvas(drawn))
        // Draws the view into a bitmap and reads the alpha of its centre pixel. Any non-zero alpha
        // counts as drawn, so a 1080 by 8 px view is sampled at (540, 4).
        return Color.alpha(drawn.getPixel(indicator.width / 2, indicator.height / 2)) != 0
    }

    @Test
    fun theBottomBarShowsTheUploadAndARefusedUploadIsSentAgain() {
        takePhotos(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        // Before any upload the indicator draws nothing.
        assertFalse(indicatorDraws(activity))

        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        runUntil { laidOut(grid).adapter!!.itemCount >= 4 }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        runUntil { laidOut(preview).adapter!!.itemCount == 5 && preview.findViewHolderForAdapterPosition(4) != null }
        (preview.findContainingViewHolder(activity.findViewById(R.id.visibility_button_container)!!) as VisibilityViewHolder)
            .selectPublicVisibility()
        activity.findViewById<EditText>(R.id.title_edit_text)!!.setText("Red, at the second try")
        shadowOf(Looper.getMainLooper()).idle()

        // The server is told to answer the next upload with status 500.
        server.failNextUpload(500)
        // While the server holds the upload back, the bottom bar shows that a post is uploading.
        synchronized(server.store()) {
            // The upload starts while the test holds the store's lock, and the indicator must draw
            // before the lock is released.
            activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
            runUntil { indicatorDraws(activity) }
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Both must hold: a notification with that id is posted and the bar no longer shows an
        // upload in progress.
        runUntil { notifications.getNotification(3) != null && !indicatorDraws(activity) }
        val failure = notifications.getNotification(3)
        // The notification's text is the upload failure string, and the post has not reached the
        // server.
        assertEquals(app.getString(R.string.image_upload_fail), failure.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertFalse(alicesSubmissions().contains("Red, at the second try"))

        // The notification has exactly one action, the retry.
        val retry = failure.actions.single()
        assertEquals(app.getString(R.string.try_again), retry.title.toString())
        // Sending the action's PendingIntent starts the post again. runUntil runs whatever it
        // starts until the server lists the post.
        retry.actionIntent.send()
        runUntil { alicesSubmissions().contains("Red, at the second try") }
    }

    @Test
    fun theUploadIndicatorStopsAnimatingWhileDetachedAndStartsAgainWhenAttached() {
        takePhotos(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Reaches a one-picture public post the same way as the test above.
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        runUntil { laidOut(grid).adapter!!.itemCount >= 4 }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        runUntil { laidOut(preview).adapter!!.itemCount == 5 && preview.findViewHolderForAdapterPosition(4) != null }
        (preview.findContainingViewHolder(activity.findViewById(R.id.visibility_button_container)!!) as VisibilityViewHolder)
            .selectPublicVisibility()
        activity.findViewById<EditText>(R.id.title_edit_text)!!.setText("Red, while the bar comes and goes")
        shadowOf(Looper.getMainLooper()).idle()

        // While the server holds the upload back, the indicator leaves its bar and comes back.
        synchronized(server.store()) {
            activity.findViewById<View>(R.id.upload_button_text_view)!!.performClick()
            runUntil { indicatorDraws(activity) }
            val indicator = activity.findViewById<PostCreationActiveIndicatorView>(R.id.post_creation_active_indicator)!!
            // Reads the indicator's private animator by reflection, through the field named
            // gradientTranslationAnimator.
            val gradient = PostCreationActiveIndicatorView::class.java.getDeclaredField("gradientTranslationAnimator")
                .apply { isAccessible = true }.get(indicator) as ValueAnimator
            val bar = indicator.parent as ViewGroup
            val index = bar.indexOfChild(indicator)
            // Removing the view detaches it, and the animator must stop. Adding it back at its old
            // index attaches it, and the animator must run again.
            bar.removeView(indicator)
            assertFalse(gradient.isRunning)
            bar.addView(indicator, index)
            assertTrue(gradient.isRunning)
        }
        // After the lock is released the held upload completes normally.
        runUntil { alicesSubmissions().contains("Red, while the bar comes and goes") }
    }

    @Test
    fun aMentionInADescriptionSuggestsTheUserAndThePickCompletesIt() {
        takePhotos(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        runUntil { laidOut(grid).adapter!!.itemCount >= 4 }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        runUntil { laidOut(preview).adapter!!.itemCount == 5 && preview.findViewHolderForAdapterPosition(4) != null }

        // The text is appended after focus, so the cursor sits at its end, just after the partial
        // mention @bo.
        val description = activity.findViewById<EditText>(R.id.description_edit_text)!!.apply { requestFocus(); append("Drawn by @bo") }
        // Waits until the suggestion list shows exactly one user for the partial name.
        runUntil { activity.findViewById<RecyclerView>(R.id.suggestion_rv)?.let { laidOut(it).adapter!!.itemCount == 1 } == true }
        val suggestion = activity.findViewById<RecyclerView>(R.id.suggestion_rv)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bob", suggestion.findViewById<TextView>(R.id.sugg_tv)!!.text.toString())
        suggestion.performClick()
        // Picking the suggestion replaces @bo with the full name and adds a trailing space.
        assertEquals("Drawn by @bob ", description.text.toString())
    }

    @Test
    fun aSuggestionPickedAfterItsMentionWasDeletedLeavesTheDescriptionAsItIs() {
        takePhotos(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        runUntil { true }
        activity.findViewById<View>(R.id.item_create)!!.performClick()
        runUntil { activity.currentFragment is AssetPickerFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.asset_picker_view)!!
        runUntil { laidOut(grid).adapter!!.itemCount >= 4 }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.next_button_container)!!.performClick()
        runUntil { activity.currentFragment is PostPreviewDestinationFragment }
        val preview = laidOut(find(activity.currentFragment!!.requireView(), RecyclerView::class.java)!!)
        runUntil { laidOut(preview).adapter!!.itemCount == 5 && preview.findViewHolderForAdapterPosition(4) != null }

        // "@bob" is typed before " x", and deleted again before the users found for it arrive.
        val description = activity.findViewById<EditText>(R.id.description_edit_text)!!.apply { requestFocus(); append("Drawn by @bo x") }
        // One pass, so the search for @bo is under way before the edits below.
        runUntil { true }
        // Index 12 is just after @bo in Drawn by @bo x (the @ is at 9). Inserting b there gives
        // Drawn by @bob x, and delete(10, 13) then removes bob, leaving Drawn by @ x.
        description.setSelection(12)
        description.text.insert(12, "b")
        description.text.delete(10, 13)
        // The suggestion list still fills after its mention text is gone.
        runUntil { activity.findViewById<RecyclerView>(R.id.suggestion_rv)?.let { laidOut(it).adapter!!.itemCount == 1 } == true }
        activity.findViewById<RecyclerView>(R.id.suggestion_rv)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the stale suggestion leaves the text as the deletion left it.
        assertEquals("Drawn by @ x", description.text.toString())
    }
}
