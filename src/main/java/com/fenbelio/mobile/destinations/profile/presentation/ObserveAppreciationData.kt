/*
 * Collects the appreciation data from the fragment's view model, passing each successful result to
 * the fragment's setup and logging a warning for any other result.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the appreciation user data state flow.
 */
internal suspend fun CoroutineScope.observeAppreciationData(
    fragment: ProfileLegacyDestinationFragment,
) {
    // Null emissions are skipped without logging.
    fragment.appreciationViewModel.appreciationDataStateFlow.collect { result ->
        result?.let {
            when {
                it.isSuccess -> fragment.setupAppreciationData(it.successResult)
                else -> Timber.w("Failed to load appreciation data! ${it.errorResult}")
            }
        }
    }
}
