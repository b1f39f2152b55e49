/*
 * Builds a search bar, a staggered grid and an error text, and hands searches, error taps, Back
 * and attach to a ReactionsPickerPresenter, which fills the grid through the ReactionsPicker.View
 * callbacks below. areResultsDisplayed records whether the grid holds search results or the
 * reaction types, and every call into the presenter from here, apart from the search itself,
 * passes it along. A picked GIF's URI becomes the activity's result just before the activity
 * finishes.
 */
package com.fenbelio.mobile.gallery.comments.reactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.comments.CommentAnalytics
import com.fenbelio.mobile.gallery.comments.reactions.adapter.ReactionsPickerAdapter
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPickerModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPickerPresenter
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel

/**
 * The content of ReactionsPickerActivity: a search bar over a grid of the reaction types, or of the
 * GIFs found for a type or a search, paged as the grid reaches its end. A picked GIF goes back to
 * the activity's starter; Back from the GIFs returns to the types, Back from the types closes.
 */
class ReactionsPickerHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReactionsPicker.View {

    private var location: Location = Location.NONE
    /**
     * False while the grid shows reaction types; set true when results or a results error arrive,
     * and false again in onReplaceResultsWithTypes.
     */
    private var areResultsDisplayed = false

    private val searchBar: EditText
    private val reactionsList: RecyclerView
    private val errorText: TextView
    private val adapter: ReactionsPickerAdapter
    private val presenter: ReactionsPicker.Presenter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reactions_picker_host, this, true)
        searchBar = findViewById(R.id.reaction_search_ed)!!
        reactionsList = findViewById(R.id.reactions_list)!!
        errorText = findViewById(R.id.error_text)!!
        // One integer resource sets both the adapter's span count and the grid's column count, so
        // the two always agree.
        val spanCount = resources.getInteger(R.integer.comments_reactions_span_count)
        adapter = ReactionsPickerAdapter(ArrayList(), spanCount)
        reactionsList.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        reactionsList.adapter = adapter
        // Made after the adapter and handed to it next, so the adapter can reach the presenter for
        // what happens inside the grid.
        presenter = ReactionsPickerPresenter(this, ReactionsPickerModel())
        adapter.updatePresenterRef(presenter)
        // Returns true, consuming the action, only for the keyboard's search key, which sends the
        // trimmed text; other actions are left to the default handling.
        searchBar.setOnEditorActionListener { v, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { search ->
                if (search) presenter.onSearchTriggered(v.text.toString().trim())
            }
        }
        errorText.setOnClickListener { presenter.onErrorStateClicked(areResultsDisplayed) }
        // Runs last in init, when the views, adapter and listeners all exist, because the
        // presenter can call back into them at once.
        presenter.onViewCreated(areResultsDisplayed)
    }

    fun setLocation(location: Location) {
        this.location = location
    }

    fun onBackPressed() {
        presenter.onBackPressed(areResultsDisplayed)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttachedToWindow(areResultsDisplayed)
    }

    override fun setBrandedAppearance(searchbarBackground: String, searchbarTextColor: String, headerGradientTop: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as a
        // hex color without its leading '#'.
        searchBar.setBackgroundColor(Color.parseColor(searchbarBackground))
        searchBar.setTextColor(Color.parseColor(searchbarTextColor))
        setBackgroundColor(Color.parseColor(headerGradientTop))
    }

    override fun updateSearchBar(query: String?) {
        // A null query counts as empty text, so a call that would leave the bar unchanged skips
        // setText and the cursor stays where it is.
        if (query.orEmpty() != searchBar.text.toString()) {
            searchBar.setText(query)
        }
    }

    override fun addHeader(header: ReactionHeaderViewModel) {
        adapter.addHeader(header)
    }

    override fun onReactionTypesFetched(reactionTypes: List<ReactionsViewModel>) {
        errorText.visibility = View.GONE
        adapter.addResultsToAdapter(reactionTypes)
    }

    override fun onReactionTypesFetchedError(errorMessage: String) = showError(errorMessage)

    override fun onReactionResultsFetched(reactions: List<ReactionsViewModel>, isNewQuery: Boolean) {
        areResultsDisplayed = true
        errorText.visibility = View.GONE
        // Results replace what the grid held; a non-empty page then gets a loading item at its
        // end, and the presenter is told it was added. An empty result gets no loading item.
        adapter.setQueryResults(ArrayList(reactions))
        if (reactions.isNotEmpty()) adapter.addLoadingItem(presenter.onLoadingItemAdded())
        // Only a new query jumps back to the top; other result updates keep the scroll position.
        if (isNewQuery) reactionsList.scrollToPosition(0)
    }

    override fun onReactionResultsFetchedError(errorMessage: String) {
        areResultsDisplayed = true
        showError(errorMessage)
    }

    override fun onReactionsNextPageFetched(reactions: List<ReactionsViewModel>) {
        // The old loading item is removed first, so the new page is appended where it stood and a
        // fresh loading item can follow it.
        adapter.maybeRemoveLoadingItem()
        adapter.addResultsToAdapter(reactions)
        if (reactions.isNotEmpty()) adapter.addLoadingItem(presenter.onLoadingItemAdded())
    }

    override fun onReactionsNextPageFetchedError(errorMessage: String) {
        // Only the loading item goes; the results already shown stay, and no error text appears.
        adapter.maybeRemoveLoadingItem()
    }

    override fun onReplaceResultsWithTypes(reactionTypes: List<ReactionsViewModel>) {
        areResultsDisplayed = false
        errorText.visibility = View.GONE
        // Clears the query so the bar matches the reaction types shown again.
        searchBar.setText(null)
        adapter.replaceResultsWithCategories(reactionTypes)
    }

    override fun onReactionSelection(imageHash: String, uriString: String) {
        // The search bar's text is read here, before finishing, as the query tracked with the
        // pick.
        CommentAnalytics.trackReactionSelected(imageHash, searchBar.text.toString())
        (context as? Activity)?.run {
            setResult(ReactionsPickerActivity.SELECTED_REACTION_RES_CODE,
                Intent().putExtra(ReactionsPickerActivity.SELECTED_REACTION_EXTRA, uriString))
            finish()
        }
    }

    override fun onGetSuggestions(query: String) {
        // The picker shows no suggestion list: a search runs when the keyboard's search is pressed.
    }

    override fun trackReactionGifCancel() {
        CommentAnalytics.trackReactionCancel(null, null)
    }

    override fun exitReactionPicker() {
        (context as? Activity)?.finish()
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }
}
