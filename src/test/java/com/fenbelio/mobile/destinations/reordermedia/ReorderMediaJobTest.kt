/*
 * Runs the reorder-media destination inside the real navigation activity. The test navigates with
 * a post title, two file paths and two descriptions, lays out the RecyclerView by hand so its rows
 * bind, and reads the text of each row. It then clicks Done and checks two results: the activity's
 * current fragment is back on the spaces fragment, and the back stack's saved-data store returns
 * both lists under the reorder fragment's keys. The main looper is drained between steps because
 * navigation and row binding each post further work.
 */
package com.fenbelio.mobile.destinations.reordermedia

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.destinations.reordermedia.presentation.ReorderMediaDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reorder screen opened with a post's media: it lists the post's title and each medium's
 * description in order, and Done hands the media lists back to the screen it came from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class ReorderMediaJobTest {

    /**
     * Five passes of idle() let tasks queued by earlier tasks also run, such as a fragment
     * transaction that then posts adapter binding. A single pass only runs the tasks that are
     * queued at that moment.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theReorderScreenListsThePostsMediaAndDoneHandsThemBack() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        val paths = arrayListOf("/sdcard/DCIM/one.jpg", "/sdcard/DCIM/two.jpg")
        val descriptions = arrayListOf("first picture", "second picture")

        ReorderMediaDestinationFragment.navigateTo("My trip", paths, descriptions)
        idle()
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ReorderMediaDestinationFragment)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measuring and laying out the list at a 1080x1920 frame makes the RecyclerView create and
        // bind its view holders. Without this step, findViewHolderForAdapterPosition below returns
        // null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        // A title row has titleTextView and a description row has descriptionTextView, so the
        // elvis takes whichever view the holder has. With 3 items, positions 0, 1 and 2 give "My
        // trip", "first picture" and "second picture".
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.findViewHolderForAdapterPosition(position)!!
            (holder.itemView.findViewById<TextView>(R.id.titleTextView)
                ?: holder.itemView.findViewById<TextView>(R.id.descriptionTextView)!!).text.toString()
        }
        assertEquals(listOf("My trip", "first picture", "second picture"), rows)

        activity.findViewById<TextView>(R.id.doneButtonTextView)!!.performClick()
        idle()
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is SpacesDestinationFragment)
        val saved = GlobalContext.get().get<BackStackSavedData>()
        // After Done, the data is read from the back-stack entry that is now current, which is the
        // spaces screen, under the reorder fragment's own key constants.
        assertEquals(paths, saved.getCurrentEntrySavedDataAndClearKey<ArrayList<String>>(ReorderMediaDestinationFragment.POST_MEDIA_PATH_LIST))
        assertEquals(descriptions, saved.getCurrentEntrySavedDataAndClearKey<ArrayList<String>>(ReorderMediaDestinationFragment.POST_MEDIA_DESCRIPTION_LIST))
    }
}
