/*
 * Drives SearchSuggestionsView with the typed text "cat". Its callback records each finished
 * call's success flag and each selected query. The main looper runs until the call has reported.
 * The test then checks the adapter's row count, binds its first row by hand with a throwaway
 * FrameLayout as parent, and reads that row's label. Last, it clicks the row's container and
 * expects the label to arrive as the selected query.
 */
package com.fenbelio.mobile.feed.explorefeed

import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.search.suggestions.SearchSuggestion
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search box's suggestions (SearchSuggestionsView with its presenter, model and adapter)
 * against the API server stand-in: typed text asks the server, the rows list its answer, and a
 * tapped row hands its text on as the search to run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchSuggestionsJobTest.DeviceApplication::class)
class SearchSuggestionsJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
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

    @Test
    fun typedTextListsTheServersSuggestionsAndATappedOneIsSearched() {
        // Lists rather than flags, so a second callback shows up as an extra entry and fails the
        // equality checks.
        val done = mutableListOf<Boolean>()
        val selected = mutableListOf<String>()
        val view = SearchSuggestionsView(ImgurApplication.getAppContext())

        view.getSuggestionsFor("cat", object : SearchSuggestion.SuggestionsCallbacks {
            override fun onSuggestionSelected(query: String) {
                selected.add(query)
            }

            override fun onSuggestionsCallDone(callWasSuccessful: Boolean) {
                done.add(callWasSuccessful)
            }
        })
        // Waits on the done callback rather than the adapter, so the adapter is only read after
        // the call has ended.
        AppWork.until("the suggestions' answer") { done.isNotEmpty() }

        // Exactly one report, and it says the call succeeded.
        assertEquals(listOf(true), done)
        val adapter = view.adapter
        assertEquals(3, adapter.itemCount)
        // The row is created and bound directly instead of through layout, with view type 0 and
        // the FrameLayout only as parent.
        val row = adapter.onCreateViewHolder(FrameLayout(view.context), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals("Cats", row.itemView.findViewById<TextView>(R.id.search_field_suggestion)!!.text.toString())

        // The click goes to the container, not the label, and must reach onSuggestionSelected with
        // the row's text.
        row.itemView.findViewById<android.view.View>(R.id.suggestion_container)!!.performClick()
        assertEquals(listOf("Cats"), selected)
    }
}
