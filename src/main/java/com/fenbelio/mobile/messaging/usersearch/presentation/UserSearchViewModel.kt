/*
 * Turns typed text into a debounced user search and publishes loading, success or error states
 * through usersListLiveData. onTextChanged restarts a coroutine delay on every call, and only when
 * the delay runs out does searchUsers subscribe to the use case's Rx stream. Each new search
 * disposes the previous subscription, so only the latest query can report results.
 */
package com.fenbelio.mobile.messaging.usersearch.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.messaging.usersearch.domain.SearchUserUseCase
import com.fenbelio.mobile.search.UserViewModel

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

/**
 * The value is in milliseconds. For example, if "a" and then "ab" are typed 200 ms apart, only
 * "ab" is searched, 500 ms after the last change.
 */
private const val DEBOUNCE_TIMEOUT = 500

class UserSearchViewModel : BaseViewModel(), KoinComponent {

    /**
     * The use case is resolved from Koin on the first search, not when the view model is
     * constructed.
     */
    private val searchUseCase: SearchUserUseCase by lazy { getKoin().get() }

    var textChangedJob: Job? = null
    private var searchDisposable: Disposable? = null
    /**
     * This becomes true after any successful search and is never reset here, so later errors leave
     * it true.
     */
    var userHasPerformedSuccessfulSearch = false
        private set

    private val _usersListLiveData = MutableLiveData<RequestState<List<UserViewModel>, String?>>()
    val usersListLiveData: LiveData<RequestState<List<UserViewModel>, String?>> = _usersListLiveData

    private fun searchUsers(query: String) {
        _usersListLiveData.value = RequestState.loading()
        // A slower earlier search must not overwrite the newer text's results.
        searchDisposable?.dispose()
        val disposable = searchUseCase.execute(query)
            .subscribe(
                { result ->
                    if (result.isSuccess) {
                        _usersListLiveData.value = RequestState.success(result.successResult)
                        userHasPerformedSuccessfulSearch = true
                    } else {
                        _usersListLiveData.value = RequestState.error(result.errorResult)
                    }
                },
                {
                    // The error carries the throwable's message, which may be null, as the String?
                    // error type allows.
                    _usersListLiveData.value = RequestState.error(it.message)
                }
            )
        // The disposable is also kept in searchDisposable so the next search can dispose it first.
        addDisposable(disposable)
        searchDisposable = disposable
    }

    fun onTextChanged(text: String) {
        // Debounce: each new keystroke cancels the pending search and restarts the delay
        textChangedJob?.cancel()
        textChangedJob = viewModelScope.launch {
            // delay is cancellable, so cancel() during the wait drops this search. Once
            // searchUsers has started, only searchDisposable stops it.
            delay(DEBOUNCE_TIMEOUT.toLong())
            searchUsers(text)
        }
    }

}
