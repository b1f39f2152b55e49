package com.fenbelio.mobile.common.navigation

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the values in the SavedStateHandle of the NavController's back stack entries, so they
 * live and die with the entry.
 */
class BackStackSavedDataImpl : BackStackSavedData, KoinComponent {

    private val navController get() = get<NavControllerProvider>().navController

    override fun <T> setCurrentEntrySavedData(key: String, value: T) {
        navController.currentBackStackEntry?.savedStateHandle?.set(key, value)
    }

    override fun <T> setPreviousEntrySavedData(key: String, value: T) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    /** A screen of its own, with no navigation host showing, has no entry and so nothing saved. */
    override fun <T> getCurrentEntrySavedDataAndClearKey(key: String): T? =
        runCatching { navController }.getOrNull()?.currentBackStackEntry?.savedStateHandle?.remove<T>(key)

    override fun removeFromCurrentEntrySavedData(key: String) {
        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
    }
}
