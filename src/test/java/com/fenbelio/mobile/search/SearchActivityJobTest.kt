/*
 * Two tests, each starting its own server inside try/finally. Each writes the developer URL
 * preferences before the activity is built, so the screen's requests reach that server. The checks
 * compare the shown texts gathered by texts(), polled through AppWork.until, which idles the main
 * looper between checks. The second test fills the suggestions adapter directly and checks that a
 * second setItems replaces the rows.
 */
package com.fenbelio.mobile.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.search.suggestions.SearchSuggestionsAdapter
import com.fenbelio.mobile.search.suggestions.SearchSuggestionsView
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older search screen, opened from its intent with a query, shows the server's posts that match it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SearchActivityJobTest {

    /**
     * A depth-first walk. A shown TextView adds its text before any children, and children are
     * visited in index order. isShown drops views that are hidden themselves or under a hidden
     * parent. For example, a group holding a shown TextView "a" and a gone TextView "b" gives
     * ["a"].
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun itsQueryIntentShowsTheMatchingPosts() {
        // Stopped in finally, so the server also goes when the wait fails after its two-minute
        // guard.
        val server = TestApiServer.start()
        try {
            val context = ImgurApplication.getAppContext()
            ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
                .putString(context.getString(R.string.url_api_key), server.url())
                .putString(context.getString(R.string.url_base_key), server.url())
                .putString(context.getString(R.string.url_cdn_key), server.url())
                .commit()
            // The query travels as the "query" extra of the launching intent.
            val intent = Intent(context, SearchActivity::class.java).putExtra("query", "lighthouse")
            val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            // Polled rather than asserted once, because the results arrive from work on background
            // threads.
            AppWork.until("the server's matching post in the results") {
                "Ink sketch of a lighthouse" in texts(activity.findViewById<View>(R.id.results_view)!!)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun suggestionsSetAgainShowOnlyTheNewOnes() {
        val server = TestApiServer.start()
        try {
            val context = ImgurApplication.getAppContext()
            ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
                .putString(context.getString(R.string.url_api_key), server.url())
                .putString(context.getString(R.string.url_base_key), server.url())
                .putString(context.getString(R.string.url_cdn_key), server.url())
                .commit()
            val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            // The suggestions list is made the shown child first; otherwise isShown is false for
            // its rows and texts() finds none.
            activity.showChildWithId(R.id.sugg_list)
            val list = activity.findViewById<SearchSuggestionsView>(R.id.sugg_list)!!
            val adapter = list.adapter as SearchSuggestionsAdapter
            adapter.setItems(listOf("cats", "dogs", "birds"))
            // Exact list equality, so both the order and the count of rows must match.
            AppWork.until("the first suggestions in the list") { texts(list) == listOf("cats", "dogs", "birds") }
            adapter.setItems(listOf("lighthouse"))
            // A leftover "cats" row would never satisfy this equality, so the wait would run until
            // the guard throws.
            AppWork.until("only the new suggestion in the list") { texts(list) == listOf("lighthouse") }
        } finally {
            server.stop()
        }
    }
}
