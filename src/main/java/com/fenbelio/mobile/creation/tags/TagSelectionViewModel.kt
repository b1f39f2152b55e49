/*
 * Loads tag suggestions for a tag picker in two separate ways and reports which tag the user
 * picked. fetchTagSuggestions uses an RxJava use case and publishes a list of section headers and
 * tag rows to LiveData. getTagsSuggestion and onSearchQueryChanged run coroutines that validate
 * the query and publish the result of GetSuggestedTagsUseCase to a StateFlow. Search typing is
 * debounced through one shared searchJob, which resetSearch also cancels. A picked tag is wrapped
 * in ConsumableData and published on tagSelectedLiveData.
 */
package com.fenbelio.mobile.creation.tags

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.tags.domain.GetSuggestedTagsUseCase
import com.fenbelio.mobile.creation.tags.data.model.SuggestedTagItem
import com.fenbelio.mobile.creation.tags.domain.TagsSuggestionUseCase
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestion
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestionHeader
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.util.ResponseUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Wait after the latest query change before searching; each new change restarts this wait.
 */
private const val DEBOUNCE_TIME_MS = 300L

class TagSelectionViewModel : BaseViewModel(), KoinComponent {
    /**
     * Output of the RxJava path: an ordered mix of section headers and tag rows, or an error
     * message.
     */
    private val _tagsSuggestionLiveData = MutableLiveData<RequestState<List<TagsSuggestionContent>, String>>()
    val tagsSuggestionLiveData: LiveData<RequestState<List<TagsSuggestionContent>, String>> = _tagsSuggestionLiveData

    private val stringResProvider = getKoin().get<StringResourceProvider>()

    /**
     * Lazy, so the Koin lookup happens only when fetchTagSuggestions first runs.
     */
    private val tagsSuggestionUseCase by lazy {
        getKoin().get<TagsSuggestionUseCase>()
    }

    private val _tagSelectedLiveData = MutableLiveData<ConsumableData<PostGridItem>>()
    val tagSelectedLiveData: LiveData<ConsumableData<PostGridItem>> = _tagSelectedLiveData

    /**
     * Appends one TagSuggestion row per suggested tag, keeping the response order; an empty list
     * appends nothing.
     */
    private fun addTagItems(adapterList: MutableList<TagsSuggestionContent>, tagItems: List<SuggestedTagItem>) {
        tagItems.forEach { suggestedTag ->
            val tagItem = TagItem().apply {
                displayName = suggestedTag.displayName
                name = suggestedTag.name
                totalItems = suggestedTag.totalItems
            }
            adapterList.add(TagSuggestion(tagItem))
        }
    }

    // StateFlow for Flow-based operations
    private val _tagsSuggestionState = MutableStateFlow<RequestState<List<TagsSuggestionContent>, String>>(RequestState.idle())
    /**
     * Output of the coroutine path; it starts idle, and resetSearch puts it back to idle.
     */
    val tagsSuggestionState: StateFlow<RequestState<List<TagsSuggestionContent>, String>> = _tagsSuggestionState.asStateFlow()

    private var searchQuery by mutableStateOf("")
    private var searchJob: Job? = null

    /**
     * Passes null so the first fetch skips validation and requests with an empty query.
     */
    fun getTagsSuggestion() {
        viewModelScope.launch(Dispatchers.IO) {
            performSearch(null)
        }
    }

    /**
     * Cancelling before relaunching means only the last query typed within 300 ms is searched;
     * typing "c", "ca", "cat" quickly searches only "cat".
     */
    fun onSearchQueryChanged(query: String) {
        searchQuery = query

        // Cancel previous search job
        searchJob?.cancel()

        // Debounce search
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            delay(DEBOUNCE_TIME_MS)
            performSearch(query)
        }
    }


    /**
     * An invalid typed query returns before loading is set, so the previous result stays on
     * screen.
     */
    private suspend fun performSearch(query: String?) {
        // Only validate custom search queries, not initial data fetch
        if (query != null && !isValidTagString(query)) {
            return
        }

        _tagsSuggestionState.value = RequestState.loading()

        // Resolved from Koin on every search rather than held in a field.
        val getSuggestedTagsUseCase = getKoin().get<GetSuggestedTagsUseCase>()
        // A null query is sent as an empty string; the Result is turned into either success or an
        // error message built from the two fallback strings.
        getSuggestedTagsUseCase(query ?: "").fold(
            onSuccess = { response ->
                _tagsSuggestionState.value = RequestState.success(response)
            },
            onFailure = { throwable ->
                _tagsSuggestionState.value = RequestState.error(
                    message = ResponseUtils.getErrorMsgFromThrowable(
                        throwable,
                        R.string.tag_suggestions_error_empty,
                        R.string.tag_suggestions_error_empty_with_tag
                    )
                )
            }
        )
    }

    fun onTagSelected(tagItem: TagItem) {
        _tagSelectedLiveData.value = ConsumableData(PostGridItem.create(tagItem))
    }

    /**
     * Cancelling the pending job first stops a delayed search from replacing the idle state set
     * below.
     */
    fun resetSearch() {
        searchJob?.cancel()
        searchJob = null
        searchQuery = ""
        _tagsSuggestionState.value = RequestState.idle()
    }

    fun fetchTagSuggestions(query: String?) {
        // clear out previous query if has one
        onCleared()
        // The new subscription is registered with addDisposable only after onCleared runs, so this
        // request is not among those just cleared.
        val disposable = tagsSuggestionUseCase.execute(query ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val adapterList = mutableListOf<TagsSuggestionContent>()
                // Sections come in a fixed order, trending, recent, recommended, and each header
                // is added only if its list is non-empty; trending 2, recent 0, recommended 1
                // gives header, 2 tags, header, 1 tag, which is 5 entries. Null data still gives
                // success with an empty list.
                data?.let { nonNullData ->
                    if (nonNullData.trending.isNotEmpty()) {
                        adapterList.add(TagSuggestionHeader(stringResProvider.getString(R.string.tag_suggestion_trending)))
                        addTagItems(adapterList, nonNullData.trending)
                    }
                    if (nonNullData.recent.isNotEmpty()) {
                        adapterList.add(TagSuggestionHeader(stringResProvider.getString(R.string.tag_suggestion_recent)))
                        addTagItems(adapterList, nonNullData.recent)
                    }
                    if (nonNullData.recommended.isNotEmpty()) {
                        adapterList.add(TagSuggestionHeader(stringResProvider.getString(R.string.tag_suggestion_recommended)))
                        addTagItems(adapterList, nonNullData.recommended)
                    }
                }
                _tagsSuggestionLiveData.value = RequestState.success(
                    data = adapterList as List<TagsSuggestionContent>,
                )
            }, { throwable ->
                throwable?.let {
                    val errorMsg = ResponseUtils.getErrorMsgFromThrowable(
                        it,
                        R.string.tag_suggestions_error_empty,
                        R.string.tag_suggestions_error_empty_with_tag
                    )
                    _tagsSuggestionLiveData.value = RequestState.error(errorMsg)
                }
            })
        addDisposable(disposable)
    }

    fun onDetached() {
        // Clear out all subscriptions to our observable.
        onCleared()
    }

    /**
     * A tag is valid when it is 3 to 36 characters long, holds only letters, digits and spaces, is
     * not all digits, and neither starts nor ends with a space. For example, "cat 2" passes, while
     * "ab", "12345", " cat" and "cat!" fail.
     */
    fun isValidTagString(tagString: String): Boolean {
        // Check if the `tagItemName` is valid or not
        return if (TextUtils.isEmpty(tagString)) {
            false
        } else if ((tagString.length < 3) || (tagString .length > 36)) {
            false
        } else if (tagString.matches(".*[^\\p{L}\\p{N} ].*".toRegex())) {
            // Must not contain special char
            false
        } else if (tagString.matches("\\p{N}*".toRegex())) {
            // Must not be a pure number
            false
        } else if (tagString.matches("^[ ].*".toRegex())) {
            // Must not start with space character
            false
        } else !tagString.matches(".*[ ]$".toRegex())
    }

}
