/*
 * Runs a hidden-post report in viewModelScope and exposes its progress as a StateFlow. Submitting
 * sets the state to loading, then the use case's result pair selects either success or error, each
 * carrying the returned message.
 */
package com.fenbelio.mobile.destinations.reportpost.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.destinations.reportpost.domain.ReportHiddenPostUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class ReportPostViewModel : BaseViewModel(), KoinComponent {

    /**
     * The state stays idle until the first submit.
     */
    private val _reportRequestState = MutableStateFlow<RequestState<String, String?>>(RequestState.idle())
    val reportRequestStateFlow: StateFlow<RequestState<String, String?>> = _reportRequestState
    /**
     * The use case is resolved from Koin on first use, not when the view model is constructed.
     */
    private val reportHiddenPost: ReportHiddenPostUseCase by lazy { get<ReportHiddenPostUseCase>() }

    fun onSubmitHiddenPostReport(reportReason: String, url: String) {
        Timber.i("Attempting to report post\nURL: \"$url\"\nReason: $reportReason")
        // Loading is set before launching so observers see it at once. A second submit while one
        // is loading starts another request.
        _reportRequestState.value = RequestState.loading()
        viewModelScope.launch {
            // The result is destructured by position, so its first component must be the success
            // flag and its second the message.
            val (isSuccess, message) = reportHiddenPost(reportReason, url)
            if (isSuccess) {
                Timber.i("Successfully reported post")
                _reportRequestState.value = RequestState.success(message)
            } else {
                Timber.e("Failed to report post: $message")
                _reportRequestState.value = RequestState.error(message)
            }
        }
    }
}
