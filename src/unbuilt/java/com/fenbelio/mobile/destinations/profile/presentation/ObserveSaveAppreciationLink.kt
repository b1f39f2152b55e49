package com.fenbelio.mobile.destinations.profile.presentation

import wb.H_2

/**
 * Observes the save appreciation link state flow.
 */
internal suspend fun H_2.observeSaveAppreciationLink(
    fragment: ProfileLegacyDestinationFragment,
) {
    // Null emissions are ignored. Success and failure both reach the same handler.
    fragment.appreciationViewModel.saveAppreciationLinkStateFlow.collect { result ->
        result?.let { fragment.handleSaveLinkResponse(it.isSuccess, it.errorResultSafely) }
    }
}
