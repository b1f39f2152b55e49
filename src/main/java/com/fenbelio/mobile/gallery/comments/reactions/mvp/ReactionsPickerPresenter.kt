/*
 * Mediates between the reaction picker view and its model: each view event starts an RxJava single
 * fetch on the model, and the observer sends the resulting list, or an error message, back to the
 * view. Two subscriptions are kept: one for the reaction types list, and one shared by every
 * gif-list fetch (by type, next page, current list). Starting a fetch disposes the previous one in
 * the same slot, so only the latest one can answer. Outside the constructor, the view is reached
 * only through heldObj?, so calls are skipped while it is null. The areResultsDisplayed flag from
 * the view chooses between the types list and the gif results.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp

import io.reactivex.rxjava3.disposables.Disposable

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.engine.ads.promotedgifheader.SponsoredReactionsHeaderSettings
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsLoadingIndicatorViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.ResponseUtils

import io.reactivex.rxjava3.observers.DisposableSingleObserver as e

import java.util.LinkedList

import timber.log.Timber

class ReactionsPickerPresenter(view: ReactionsPicker.View,
                               model: ReactionsPicker.Model) : ReactionsPicker.Presenter {

    /**
     * Subscription for the reaction types fetch; onBackPressed and fetchReactionTypesFromModel
     * release it through safeDispose before replacing it.
     */
    private var reactionsTypeDisposable: Disposable? = null
    /**
     * Subscription for whichever gif-list fetch started last; maybeGetSuggestions reads it to tell
     * whether one is still live.
     */
    private var reactionsGifDisposable: Disposable? = null
    private val pickerModel: ReactionsPicker.Model = model
    private val pickerView : AndroidSafeStaticHolder<ReactionsPicker.View>

    init {
        pickerView = AndroidSafeStaticHolder(view)

        // Load the sponsored header settings and apply branding when fully configured
        val sponsorItem = ImgurApplication.component().sharedPrefs().run {
            // The model is given these settings whether or not they are active; only the branding
            // below depends on isActive.
            val sponsorSeenHeader = SponsoredReactionsHeaderSettings.loadFromSharedPrefs(this)
            model.initReactionHeader(sponsorSeenHeader)
            sponsorSeenHeader
        }

        // Branding needs all three values; if any of them is null, or the sponsorship is inactive,
        // setBrandedAppearance is never called.
        if (sponsorItem.isActive && sponsorItem.searchbarBackground != null && sponsorItem.searchbarTextColor != null && sponsorItem.headerGradientTop != null) {
            view.setBrandedAppearance(sponsorItem.searchbarBackground, sponsorItem.searchbarTextColor, sponsorItem.headerGradientTop)
        }
    }

    override fun onSearchTriggered(query: String) {
        onReactionTypeSelected(query)
    }

    override fun onNextPageRequest() {
        // Any live gif-list fetch, including a type search, is disposed so its result cannot reach
        // the view after the next page is requested.
        if (null != reactionsGifDisposable) {
            reactionsGifDisposable!!.dispose()
        }
        reactionsGifDisposable = pickerModel.fetchNextPageOfReactions(object : e<List<ReactionsViewModel>>() {
            public override fun onSuccess(reactions: List<ReactionsViewModel>) {
                pickerView.heldObj?.onReactionsNextPageFetched(reactions)
            }

            public override fun onError(error: Throwable) {
                Timber.e(error, "Reaction: Gif list error")
                val errorMessage = getErrorMessage(error)
                pickerView.heldObj?.onReactionsNextPageFetchedError(errorMessage)
            }
        })
    }

    fun getErrorMessage(error: Throwable?): String {
        return ResponseUtils.getErrorMsgFromThrowable(
                error,
                R.string.unable_to_retreive_gifs,
                R.string.unable_to_retreive_gif)
    }

    /**
     * A null uriString drops the selection without telling the view.
     */
    override fun onReactionSelected(imageHash: String, uriString: String?) {
        uriString?.let {
            pickerView.heldObj?.onReactionSelection(imageHash, uriString)
        }
    }

    /**
     * Also reached from onSearchTriggered for typed searches; the search bar is updated before the
     * fetch, and a null query is passed unchanged to both the view and the model.
     */
    override fun onReactionTypeSelected(query: String?) {
        pickerView.heldObj?.updateSearchBar(query)

        reactionsGifDisposable?.dispose()
        reactionsGifDisposable = pickerModel.fetchReactionsOfType(object : e<List<ReactionsViewModel>>() {
            public override fun onSuccess(reactions: List<ReactionsViewModel>) {
                // Passing true here and false in fetchReactionsFromModel is the only difference
                // between a new type load and a reload of the current list.
                pickerView.heldObj?.onReactionResultsFetched(reactions, true)
            }

            public override fun onError(error: Throwable) {
                pickerView.heldObj?.onReactionResultsFetchedError(getErrorMessage(error))
            }
        }, query)
    }

    override fun onErrorStateClicked(areResultsDisplayed: Boolean) {
        fetchDataFromModel(areResultsDisplayed)
    }

    /**
     * Back returns from gif results to the types list instead of closing: with results displayed,
     * the cancel is tracked and the types are refetched; otherwise the picker exits.
     */
    override fun onBackPressed(areResultsDisplayed: Boolean) {
        if (areResultsDisplayed) {
            pickerView.heldObj?.trackReactionGifCancel()
            reactionsTypeDisposable?.let { it.safeDispose() }
            reactionsTypeDisposable = pickerModel.fetchReactionTypes(object : e<List<ReactionsViewModel>>() {
                public override fun onSuccess(reactionsList: List<ReactionsViewModel>) {
                    val list = LinkedList<ReactionsViewModel>().apply {
                        // The model's header goes in at index 0 so the replacing list starts with
                        // it, as maybeAddHeader does when the types view is first created.
                        add(0, pickerModel.fetchReactionHeader())
                        addAll(reactionsList)
                    }
                    pickerView.heldObj?.onReplaceResultsWithTypes(list)
                }

                // Errors here are only logged and the view is not told, so its gif results stay on
                // screen.
                public override fun onError(error: Throwable) {
                    Timber.e(error, "Reaction: error")
                }
            })
        } else {
            pickerView.heldObj?.exitReactionPicker()
        }
    }

    /**
     * Shared by onErrorStateClicked and onAttachedToWindow: with results displayed it reloads the
     * current gif list, otherwise it reloads the reaction types.
     */
    private fun fetchDataFromModel(areResultsDisplayed: Boolean) {
        if (areResultsDisplayed) {
            fetchReactionsFromModel()
        } else {
            fetchReactionTypesFromModel()
        }
    }

    private fun fetchReactionsFromModel() {
        reactionsGifDisposable?.dispose()
        reactionsGifDisposable = pickerModel.fetchCurrentReactionsList(object : e<List<ReactionsViewModel>>() {
            public override fun onSuccess(reactionsList: List<ReactionsViewModel>) {
                pickerView.heldObj?.onReactionResultsFetched(reactionsList, false)
            }

            public override fun onError(error: Throwable) {
                Timber.e(error, "Reaction: Gif list error")
                val errorMessage = getErrorMessage(error)
                pickerView.heldObj?.onReactionResultsFetchedError(errorMessage)
            }
        })
    }

    private fun fetchReactionTypesFromModel() {
        reactionsTypeDisposable?.let { it.safeDispose() }
        reactionsTypeDisposable = pickerModel.fetchReactionTypes(object : e<List<ReactionsViewModel>>() {
            public override fun onSuccess(reactionTypes: List<ReactionsViewModel>) {
                pickerView.heldObj?.onReactionTypesFetched(reactionTypes)
            }

            public override fun onError(error: Throwable) {
                Timber.e(error, "Reaction: error")
                val errorMessage = getErrorMessage(error)
                pickerView.heldObj?.onReactionTypesFetchedError(errorMessage)
            }
        })
    }

    override fun onAttachedToWindow(areResultsDisplayed: Boolean) {
        fetchDataFromModel(areResultsDisplayed)
    }

    override fun onViewCreated(areResultsDisplayed: Boolean) {
        maybeAddHeader(areResultsDisplayed)
    }

    override fun maybeGetSuggestions(queryString: String) {
        // Suggestions are offered only when the text is not a known category and no gif fetch
        // holds a live subscription; for example, typing while a type search is loading shows no
        // suggestions.
        if (!pickerModel.isReactionCategory(queryString) && (reactionsGifDisposable == null || reactionsGifDisposable!!.isDisposed)) {
            pickerView.heldObj?.onGetSuggestions(queryString)
        }
    }

    private fun maybeAddHeader(areResultsDisplayed: Boolean) {
        // Only the types view gets a header here; nothing is added when gif results are displayed.
        if (!areResultsDisplayed) {
            val header = pickerModel.fetchReactionHeader()
            pickerView.heldObj?.addHeader(header)
        }
    }

    override fun onLoadingItemAdded(): ReactionsLoadingIndicatorViewModel {
        return pickerModel.fetchLoadingItem()
    }
}
