/*
 * Each test gets its own TestApiServer, started before it and stopped after it, with its URL
 * written into the app's developer-endpoint preferences. A test builds the activity, waits through
 * AppWork.until for rows to be laid out and reads their text. It then types a query, fires the
 * search action and clicks the first GIF, and reads the result the activity set through its
 * Robolectric shadow.
 */
package com.fenbelio.mobile.start

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsActivity
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reaction picker (which ReactionsProviderActivity and the comment composer start) and the
 * older reaction GIF search: it lists the server's reaction collections, a search shows the
 * GIFs the server finds, and the GIF picked goes back to the starter as the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class ReactionsActivityJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        // This is done before any activity is built, so the activity's requests are made against
        // this server's URL.
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun listsCollectionsSearchesAndReturnsThePickedGif() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ReactionsActivity::class.java,
            Intent(app, ReactionsActivity::class.java)).setup().visible().get()

        val types = activity.findViewById<RecyclerView>(R.id.reaction_types_list)!!
        // Both counts are needed: the adapter can hold items before RecyclerView has laid out
        // rows, and the names below are read from attached child views, which childCount counts.
        AppWork.until("the reaction collections listed") { (types.adapter?.itemCount ?: 0) > 0 && types.childCount > 0 }
        // Only attached rows are read, so the list compared is the laid-out rows in screen order,
        // and all three expected collections must fit on the screen.
        val names = (0 until types.childCount).map {
            types.getChildAt(it).findViewById<TextView>(R.id.reaction_type_name)!!.text.toString()
        }
        assertEquals(listOf("Happy", "Sad", "Cats"), names)

        val search = activity.findViewById<EditText>(R.id.reaction_search_ed)!!
        search.setText("cat")
        // setText alone does not search: the query goes out when the editor's action listener
        // receives the search action, as from the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val gifs = activity.findViewById<RecyclerView>(R.id.reaction_gifs_list)!!
        AppWork.until("the GIFs found listed") { (gifs.adapter?.itemCount ?: 0) > 0 && gifs.childCount > 0 }
        assertEquals(2, gifs.adapter!!.itemCount)

        // Position 0 is the first GIF found, and its holder exists because the wait above saw
        // attached rows.
        gifs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ReactionsActivity.SELECTED_REACTION_RES_CODE, shadowOf(activity).resultCode)
        // The expected result is the CDN base with the GIF's file name added as one more path
        // segment, ending in "/Rc1aTd5.gif".
        assertEquals(EndpointConfig.getCdnUri().buildUpon().appendPath("Rc1aTd5.gif").build().toString(),
            shadowOf(activity).resultIntent.getStringExtra(ReactionsActivity.SELECTED_REACTION_EXTRA))
        // Picking also ends the screen, so the starter gets the result when this activity closes.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun thePickerListsTypesSearchesAndReturnsThePickedGif() {
        val activity = Robolectric.buildActivity(ReactionsPickerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReactionsPickerActivity::class.java)).setup().visible().get()

        val list = activity.findViewById<RecyclerView>(R.id.reactions_list)!!
        // mapNotNull drops rows that lack the given TextView, so only rows of the asked kind are
        // read, in screen order.
        fun texts(id: Int) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
        AppWork.until("the reaction types listed") { texts(R.id.item_reaction_category_name).size == 3 }
        assertEquals(listOf("Happy", "Sad", "Cats"), texts(R.id.item_reaction_category_name))

        val search = activity.findViewById<EditText>(R.id.reaction_search_ed)!!
        search.setText("cat")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The picker reuses one list for categories and GIFs: the search results are shown once
        // the row at position 0 carries a reaction_image view.
        AppWork.until("the GIFs found listed") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.reaction_image) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ReactionsPickerActivity.SELECTED_REACTION_RES_CODE, shadowOf(activity).resultCode)
        // appendEncodedPath here and appendPath in the test above give the same string for this
        // name, which has no characters to escape.
        assertEquals(EndpointConfig.getCdnUri().buildUpon().appendEncodedPath("Rc1aTd5.gif").build().toString(),
            shadowOf(activity).resultIntent.getStringExtra(ReactionsPickerActivity.SELECTED_REACTION_EXTRA))
    }

    @Test
    fun theReactionTypesShowAnErrorWhenTheyCannotBeFetched() {
        // The server is stopped before the activity exists, so its first request for the reaction
        // types fails.
        server.stop()
        val activity = Robolectric.buildActivity(ReactionsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReactionsActivity::class.java)).setup().visible().get()
        val types = activity.findViewById<BetterViewAnimator>(R.id.reaction_types_view)!!
        // The test passes once the animator's displayed child is the one with id R.id.error.
        AppWork.until("the reaction types' error shown") { types.displayedChildId == R.id.error }
    }
}
