/*
 * Collects appreciation provider results and, on success, sets up the fragment's appreciation
 * settings from both those providers and the current appreciation data value; other results are
 * logged as warnings.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the appreciation providers consumable flow.
 */
internal suspend fun CoroutineScope.observeAppreciationProviders(
    fragment: ProfileLegacyDestinationFragment,
) {
    fragment.appreciationViewModel.appreciationProvidersStateFlow.collect { consumableData ->
        consumableData.consumeDataSafely()?.let {
            when {
                // Requires the appreciation data value to be non-null here, or !! throws.
                it.isSuccess -> fragment.setupUserAppreciationSettings(
                    fragment.appreciationViewModel.appreciationDataStateFlow.value!!.successResult,
                    it.successResult
                )
                else -> Timber.w("Failed to load appreciation providers! ${it.errorResult}")
            }
        }
    }
}
