package com.fenbelio.mobile.destinations.profile.presentation

import wb.H_2

/**
 * Observes the block user state flow.
 */
internal suspend fun H_2.observeBlockUserState(
    fragment: ProfileLegacyDestinationFragment,
) {
    // Every collected state goes unfiltered to the fragment's handler until the coroutine is
    // cancelled.
    fragment.accountViewModel.userBlockState.collect(fragment::handleBlockUserState)
}
