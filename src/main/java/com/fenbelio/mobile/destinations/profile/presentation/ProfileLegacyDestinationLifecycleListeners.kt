package com.fenbelio.mobile.destinations.profile.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the fragment's two lifecycle listeners as child coroutines of this scope.
 */
internal fun CoroutineScope.launchLifecycleListeners(
    fragment: ProfileLegacyDestinationFragment,
) {
    // Separate launches let the listeners run independently, and both stop when this scope is
    // cancelled.
    launch { fragment.setupLifecycleListenerOne() }
    launch { fragment.setupLifecycleListenerTwo() }
}
