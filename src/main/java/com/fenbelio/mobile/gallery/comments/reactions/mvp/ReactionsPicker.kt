/*
 * Declares the reaction picker's three roles as interfaces. The View draws the header, the
 * reaction types and the GIF results, and passes search and selection events back. The Presenter
 * receives the user's actions and lifecycle calls. The Model fetches types and GIF pages
 * asynchronously: each fetch takes a DisposableSingleObserver that receives the list, and returns
 * a Disposable the caller can dispose to drop a pending result.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp

import com.fenbelio.mobile.engine.ads.promotedgifheader.SponsoredReactionsHeaderSettings
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsLoadingIndicatorViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * The reaction picker's contract (written from its callers): the view that shows the reaction
 * types and GIFs, its presenter, and the model that fetches them.
 */
interface ReactionsPicker {

    /**
     * Each list callback has a matching error callback carrying a message string, so a screen must
     * handle failures of the type list, the first results and later pages separately.
     */
    interface View {
        fun setBrandedAppearance(searchbarBackground: String, searchbarTextColor: String, headerGradientTop: String)
        fun updateSearchBar(query: String?)
        fun addHeader(header: ReactionHeaderViewModel)
        fun onReactionTypesFetched(reactionTypes: List<ReactionsViewModel>)
        fun onReactionTypesFetchedError(errorMessage: String)
        fun onReactionResultsFetched(reactions: List<ReactionsViewModel>, isNewQuery: Boolean)
        fun onReactionResultsFetchedError(errorMessage: String)
        fun onReactionsNextPageFetched(reactions: List<ReactionsViewModel>)
        fun onReactionsNextPageFetchedError(errorMessage: String)
        fun onReplaceResultsWithTypes(reactionTypes: List<ReactionsViewModel>)
        fun onReactionSelection(imageHash: String, uriString: String)
        fun onGetSuggestions(query: String)
        fun trackReactionGifCancel()
        fun exitReactionPicker()
    }

    /**
     * Several calls take areResultsDisplayed, so the view supplies whether results are on screen
     * at the time of the call.
     */
    interface Presenter {
        fun onViewCreated(areResultsDisplayed: Boolean)
        fun onAttachedToWindow(areResultsDisplayed: Boolean)
        fun onSearchTriggered(query: String)
        fun maybeGetSuggestions(queryString: String)
        fun onReactionTypeSelected(query: String?)
        fun onReactionSelected(imageHash: String, uriString: String?)
        fun onNextPageRequest()
        /**
         * Returns the row model for the loading item rather than only reporting it; the Model's
         * fetchLoadingItem supplies such a model.
         */
        fun onLoadingItemAdded(): ReactionsLoadingIndicatorViewModel
        fun onErrorStateClicked(areResultsDisplayed: Boolean)
        fun onBackPressed(areResultsDisplayed: Boolean)
    }

    /**
     * In ReactionsPickerModel, fetchReactionsOfType stores the query and restarts at page 0,
     * fetchNextPageOfReactions reuses that stored query, and fetchCurrentReactionsList repeats it
     * from page 0.
     */
    interface Model {
        fun initReactionHeader(settings: SponsoredReactionsHeaderSettings)
        fun fetchReactionHeader(): ReactionHeaderViewModel
        fun fetchLoadingItem(): ReactionsLoadingIndicatorViewModel
        fun isReactionCategory(query: String): Boolean
        fun fetchReactionTypes(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable
        fun fetchReactionsOfType(observer: DisposableSingleObserver<List<ReactionsViewModel>>, query: String?): Disposable
        fun fetchCurrentReactionsList(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable
        fun fetchNextPageOfReactions(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable
    }
}
