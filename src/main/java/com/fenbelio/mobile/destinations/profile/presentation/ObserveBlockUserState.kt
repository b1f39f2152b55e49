/*
 * Forwards every block-user state emitted by the account view model to the fragment's handler, in
 * emission order.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Observes the block user state flow.
 */
internal suspend fun CoroutineScope.observeBlockUserState(
    fragment: ProfileLegacyDestinationFragment,
) {
    fragment.accountViewModel.userBlockState.collect(fragment::handleBlockUserState)
}
