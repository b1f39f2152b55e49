/*
 * Collects save-link results and hands each non-null one to the fragment as a success flag plus
 * its error value, read through errorResultSafely.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Observes the save appreciation link state flow.
 */
internal suspend fun CoroutineScope.observeSaveAppreciationLink(
    fragment: ProfileLegacyDestinationFragment,
) {
    fragment.appreciationViewModel.saveAppreciationLinkStateFlow.collect { result ->
        result?.let { fragment.handleSaveLinkResponse(it.isSuccess, it.errorResultSafely) }
    }
}
