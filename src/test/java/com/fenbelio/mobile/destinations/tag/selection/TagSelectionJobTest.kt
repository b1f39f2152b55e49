/*
 * Drives the tag selection dialog inside a Robolectric-built GridAndFeedNavActivity whose API,
 * base and CDN URLs point at an ApiServer started before each test and stopped after it. Both
 * tests reach the dialog the same way: build the activity, idle, navigate through the NavSystem
 * from Koin's global context, idle again, then pick the single TagSelectionDialogFragment out of
 * the current fragment's parent manager. The AppWork.until blocks return whether the awaited state
 * has been reached yet.
 */
package com.fenbelio.mobile.destinations.tag.selection

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.creation.tags.TagSelectionAdapter
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestion
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking a tag: the tag selection destination shows the tags that the API server stand-in
 * suggests, and a tapped tag goes back to the screen that asked, as its fragment result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TagSelectionJobTest.DeviceApplication::class)
class TagSelectionJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        /**
         * ANDROID_ID is written before super.onCreate so that anything the application's start-up
         * reads from that setting already has a value; swapping the two lines would start the app
         * without it.
         */
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /**
     * Assigned by startServer before each test and stopped by stopServer after it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes synchronously, so develop mode and the three URLs are stored before the
        // activity is built and reads them.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Idles the main looper five times in a row, so work posted by one round's tasks also gets
     * run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aTappedSuggestionIsHandedBackAsTheResult() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        var picked: PostGridItem? = null
        // Registered on the same manager the dialog is later found in, tied to the activity's
        // lifecycle; the request and result keys must be the ones the dialog uses.
        val fragments = activity.currentFragment!!.parentFragmentManager
        fragments.setFragmentResultListener(
            TagSelectionDialogFragment.TAG_SELECTION_REQUEST_KEY, activity
        ) { _, result -> picked = result.getParcelable(TagSelectionDialogFragment.TAG_SELECTED_RESULT_KEY) }
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.TAG_SELECTION).executeNavRequest()
        idle()
        val dialog = fragments.fragments.filterIsInstance<TagSelectionDialogFragment>().single()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        var cats: View? = null
        AppWork.until("the tag Cats") {
            idle()
            // The list is measured and laid out by hand at 1080 by 4000 pixels on every round,
            // because a RecyclerView that is never laid out binds no rows and has no children to
            // search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Rows without a tag_name_tv give null and are skipped; the match is on the displayed
            // text.
            cats = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tag_name_tv)?.text == "Cats" }
            cats != null
        }
        cats!!.performClick()
        idle()

        // The row showed Cats but the result's name is cats. The pick must also remove the dialog
        // from the manager, and the fragment list becomes the failure message.
        assertEquals("cats", picked?.name)
        assertTrue(fragments.fragments.toString(), fragments.fragments.none { it is TagSelectionDialogFragment })
    }

    @Test
    fun aQueryGivenATrailingSpaceWhileItWaitsStillGetsItsSuggestions() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.TAG_SELECTION).executeNavRequest()
        idle()
        val dialog = activity.currentFragment!!.parentFragmentManager.fragments.filterIsInstance<TagSelectionDialogFragment>().single()
        val adapter = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.adapter as TagSelectionAdapter
        // Waits for the empty query's suggestions first, so that a list that is still loading
        // can't be mistaken for the answer to the typed query.
        AppWork.until("the suggestions for no query") { adapter.itemList.isNotEmpty() }

        // "do" typed, then a space within the typing delay
        val edit = dialog.requireView().findViewById<EditText>(R.id.edittext)!!
        edit.setText("do")
        edit.setText("do ")
        // Moves the main looper's clock 750 ms forward, which runs work delayed by up to that
        // long, such as a wait for typing to stop. AppWork.settle then lets whatever that work
        // started finish before the adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(750))
        AppWork.settle()
        // The last section holds the one tag that matches "do".
        assertEquals("dogs", (adapter.itemList.last() as TagSuggestion).tag.name)
    }
}
