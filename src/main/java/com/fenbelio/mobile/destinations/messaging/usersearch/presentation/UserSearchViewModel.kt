/*
 * Runs a user search screen: text changes are debounced, then sent to the search use case on the
 * IO dispatcher. Each result is published through a StateFlow that goes from idle to loading to
 * success or error. A separate text to share is only stored and read back.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.presentation

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData
import com.fenbelio.mobile.destinations.messaging.usersearch.domain.SearchUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Milliseconds, as passed to delay; with keystrokes 200 ms apart, typing "abc" searches only
 * "abc", 500 ms after the last key.
 */
private const val DEBOUNCE_TIMEOUT = 500

class UserSearchViewModel: BaseViewModel(), KoinComponent {

    private var textChangedJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Resolved from Koin on the first search, not at construction.
     */
    private val searchUseCase by lazy { getKoin().get<SearchUserUseCase>() }

    private var _textToShare: String? = null
    val textToShare: String?
        get() = _textToShare

    private val _usersListState = MutableStateFlow<RequestState<List<UserSearchData>, String?>>(RequestState.idle())
    val usersListState: StateFlow<RequestState<List<UserSearchData>, String?>> = _usersListState.asStateFlow()

    fun setTextToShare(text: String) {
        _textToShare = text
    }

    private fun searchUsers(query: String) {
        // Loading is set synchronously, before the request starts, so observers see it at once.
        _usersListState.value = RequestState.loading()
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val searchResult = searchUseCase(query)
            // A search cancelled by a newer one can still reach this line; returning here drops
            // its stale result so it cannot overwrite the newer state.
            if (!isActive) return@launch
            val error = searchResult.exceptionOrNull()
            if (error == null) {
                // Cannot throw here, since exceptionOrNull returned null.
                val userList = searchResult.getOrThrow()
                _usersListState.value = RequestState.success(userList)
            } else {
                // The message may be null, which the String? error type allows.
                _usersListState.value = RequestState.error(error.message)
            }
        }
    }

    // Debounces typing: only the last text change within the timeout triggers a search
    fun onTextChanged(text: String) {
        // Cancelling only stops a pending delay. A search already started runs in its own
        // viewModelScope coroutine and keeps going until the next search replaces it.
        textChangedJob?.cancel()
        textChangedJob = viewModelScope.launch {
            delay(DEBOUNCE_TIMEOUT.toLong())
            searchUsers(text)
        }
    }
}
