/*
 * Backs a GIF picker by exposing the search text, reaction categories, query suggestions and paged
 * GIF results as StateFlows, and by choosing Giphy or Imgur from remote config. onViewAttached
 * loads categories from the settings and, when Giphy is enabled, the first trending page. onSearch
 * clears the old results and fetches a first page from one provider, and each scroll-to-bottom
 * call then fetches the next page using the stored offset or page number. Every fetch runs its use
 * case on the IO dispatcher and appends the results on Main. onPickerDismissed records analytics
 * and clears state so the next opening starts empty.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.SearchAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.GifPickerSettings
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.GetGiphyTrendingGifsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.GetImgurGifQuerySuggestionsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.SearchGiphyGifsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.SearchImgurGifsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content.GifCategory
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content.GiphyGif
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GifPickerViewModel : BaseViewModel(), KoinComponent {
    /**
     * Read once when the view model is built, so this instance keeps using these settings for its
     * whole lifetime.
     */
    private val gifPickerSettings: GifPickerSettings = get<Config>().get(Config.GIF_PICKER_SETTINGS).value
    /**
     * Used only to debounce suggestion lookups; removeCallbacksAndMessages(null) drops any lookup
     * still waiting to run.
     */
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    // A negative offset or page number means there are no more pages to load
    private var giphySearchNextPageOffset: Int = 0
    private var giphyTrendingNextPageOffset: Int = 0
    /**
     * Counts Imgur pages from 0 and moves up by one after each non-empty page.
     */
    private var imgurSearchPageNum: Int = 0

    private val _searchTextFlow: MutableStateFlow<String> = MutableStateFlow("")
    val searchTextFlow: StateFlow<String> = _searchTextFlow.asStateFlow()

    private val _imgurReactionCategoriesFlow: MutableStateFlow<List<GifCategory>> = MutableStateFlow(emptyList())
    val imgurReactionCategoriesFlow: StateFlow<List<GifCategory>> = _imgurReactionCategoriesFlow.asStateFlow()

    private val _imgurQuerySuggestionsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val imgurQuerySuggestionsFlow: StateFlow<List<String>> = _imgurQuerySuggestionsFlow.asStateFlow()

    private val _imgurSearchGifsFlow: MutableStateFlow<List<ImageItem>> = MutableStateFlow(emptyList())
    val imgurSearchGifsFlow: StateFlow<List<ImageItem>> = _imgurSearchGifsFlow.asStateFlow()

    private val _giphyTrendingGifsFlow: MutableStateFlow<List<GiphyGif>> = MutableStateFlow(emptyList())
    val giphyTrendingGifsFlow: StateFlow<List<GiphyGif>> = _giphyTrendingGifsFlow.asStateFlow()

    private val _giphySearchGifsFlow: MutableStateFlow<List<GiphyGif>> = MutableStateFlow(emptyList())
    val giphySearchGifsFlow: StateFlow<List<GiphyGif>> = _giphySearchGifsFlow.asStateFlow()

    private val getImgurGifQuerySuggestionsUseCase: GetImgurGifQuerySuggestionsUseCase = get()
    private val getGiphyTrendingGifsUseCase: GetGiphyTrendingGifsUseCase = get()
    private val searchImgurGifsUseCase: SearchImgurGifsUseCase = get()
    private val searchGiphyGifsUseCase: SearchGiphyGifsUseCase = get()

    /**
     * These flags only report whether paging has ended; the scroll handlers below do not check
     * them.
     */
    val shouldAllowTrendingLoadNextPage: Boolean
        get() = giphyTrendingNextPageOffset >= 0

    val shouldAllowGiphySearchLoadNextPage: Boolean
        get() = giphySearchNextPageOffset >= 0

    val shouldAllowImgurSearchLoadNextPage: Boolean
        get() = imgurSearchPageNum >= 0

    fun isGiphyEnabled(): Boolean = gifPickerSettings.isGiphyEnabled

    fun onViewAttached() {
        getGifCategories()
        if (isGiphyEnabled()) {
            getGiphyTrendingGifs()
        }
    }

    fun onPickerDismissed(
        location: Location,
        wasCancelled: Boolean,
        isPromotedHeaderDisplayed: Boolean = false,
        gifHash: String? = null
    ) {
        // A cancel is tracked with the current search text as its category, while a selection is
        // tracked only when a gifHash is given.
        if (wasCancelled) {
            SearchAnalytics.trackReactionGifCancel(
                location = location,
                category = searchTextFlow.value,
                isPromotedHeaderDisplayed = isPromotedHeaderDisplayed
            )
        } else {
            gifHash?.let {
                SearchAnalytics.trackReactionGifSelected(
                    imageHash = it,
                    location = location,
                    category = searchTextFlow.value
                )
            }
        }

        // Cancels any pending debounced lookup so it cannot fill suggestions after the picker has
        // closed.
        mainThreadHandler.removeCallbacksAndMessages(null)
        resetSearchResultValues()
        _searchTextFlow.value = ""
        _imgurQuerySuggestionsFlow.value = emptyList()
        _imgurReactionCategoriesFlow.value = emptyList()
        _giphyTrendingGifsFlow.value = emptyList()
        giphyTrendingNextPageOffset = 0
    }

    fun onScrolledToBottomOfGiphyTrendingGifs() {
        // With nothing loaded yet, as after a dismissal reset, scrolling does not start a fetch.
        if (_giphyTrendingGifsFlow.value.isEmpty()) return
        getGiphyTrendingGifs()
    }

    fun onScrolledToBottomOfGiphySearchGifs() {
        if (_giphySearchGifsFlow.value.isEmpty()) return
        searchGiphyGifs()
    }

    fun onScrolledToBottomOfImgurSearchGifs() {
        if (_imgurSearchGifsFlow.value.isEmpty()) return
        searchImgurGifs()
    }

    /**
     * Resets the offsets to 0 and empties both result lists first, so the new query's first page
     * does not append to the previous query's results.
     */
    fun onSearch(searchText: String) {
        _searchTextFlow.value = searchText
        resetSearchResultValues()
        if (isGiphyEnabled()) {
            searchGiphyGifs()
        } else {
            searchImgurGifs()
        }
    }

    fun onSearchTextUpdated(searchText: String) {
        mainThreadHandler.removeCallbacksAndMessages(null)
        _searchTextFlow.value = searchText
        // For example, "ca" clears suggestions but keeps any results, "" also clears the results,
        // and "cat" schedules a lookup 400 ms later. Each keystroke cancels the previous lookup,
        // so quickly typing "cats" sends only one request, for "cats".
        if (searchText.length < 3) {
            _imgurQuerySuggestionsFlow.value = emptyList()
            if (searchText.isEmpty()) {
                resetSearchResultValues()
            }
        } else {
            // Debounce the suggestion lookup while the user is typing
            mainThreadHandler.postDelayed(
                {
                    viewModelScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            // Uses the text captured when the lookup was scheduled, not the flow's
                            // value when it runs.
                            getImgurGifQuerySuggestionsUseCase(query = searchText)
                        }.onSuccess {
                            _imgurQuerySuggestionsFlow.value = it
                        }
                    }
                },
                400L
            )
        }
    }

    private fun getGifCategories() {
        // Maps each configured category to a GifCategory, keeping only its name and thumbnail URL.
        val gifCategories = gifPickerSettings.gifCategories.map {
            GifCategory(
                name = it.name,
                thumbnailUrl = it.thumbnailUrl
            )
        }
        _imgurReactionCategoriesFlow.value = gifCategories
    }

    private fun getGiphyTrendingGifs() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // Giphy failures have no handler, so the offset stays the same and the next scroll
                // retries that same page.
                getGiphyTrendingGifsUseCase(nextPageOffset = giphyTrendingNextPageOffset)
            }.onSuccess {
                // The first value of the result is the next offset. If the use case returns (25,
                // gifs), the next call asks from offset 25, and a negative value ends paging.
                giphyTrendingNextPageOffset = it.first
                // Builds a new list instead of changing the current one, so the StateFlow gets a
                // different value and emits it.
                val currentTrendingGifs = _giphyTrendingGifsFlow.value.toMutableList()
                currentTrendingGifs.addAll(it.second)
                _giphyTrendingGifsFlow.value = currentTrendingGifs
            }
        }
    }

    private fun resetSearchResultValues() {
        _imgurSearchGifsFlow.value = emptyList()
        _giphySearchGifsFlow.value = emptyList()
        giphySearchNextPageOffset = 0
        imgurSearchPageNum = 0
    }

    private fun searchGiphyGifs() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The query is read from searchTextFlow when this block runs on IO.
                searchGiphyGifsUseCase(query = searchTextFlow.value, nextPageOffset = giphySearchNextPageOffset)
            }.onSuccess {
                giphySearchNextPageOffset = it.first
                val currentSearchGifs = _giphySearchGifsFlow.value.toMutableList()
                currentSearchGifs.addAll(it.second)
                _giphySearchGifsFlow.value = currentSearchGifs
            }
        }
    }

    private fun searchImgurGifs() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                searchImgurGifsUseCase(query = searchTextFlow.value, pageNum = imgurSearchPageNum)
            }.onSuccess { imgurGifs ->
                imgurSearchPageNum = if (imgurGifs.isEmpty()) -1 else imgurSearchPageNum + 1
                val currentSearchGifs = _imgurSearchGifsFlow.value.toMutableList()
                currentSearchGifs.addAll(imgurGifs)
                _imgurSearchGifsFlow.value = currentSearchGifs
            }.onFailure {
                // A failure also stops Imgur paging until onSearch or clearing the text resets the
                // page number to 0.
                imgurSearchPageNum = -1
            }
        }
    }
}
