package com.fenbelio.mobile.common.kotlin

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

//========================
// GETTING DATA
//========================

/**
 * Try-catch wrapped convenience function to get the LiveData instance for the [key] in the
 * current active back stack entry they [NavBackStackEntry]'s SavedStateHandle.
 * @param [key] SavedState key
 * @return [LiveData] stored in [NavBackStackEntry]'s [SavedStateHandle],
 * or null if an exception is thrown.
 */
fun <T> Fragment.getCurrentNavBackStackEntryLiveData(key: String): LiveData<T>? = try {
    // findNavController throws when the fragment has no NavController; that, or any other
    // exception, gives null, just as a missing entry does.
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)
} catch (e: Exception) {
    null
}

/**
 * Try-catch wrapped convenience function to get the value associated with a [key] in the
 * current active back stack entry they [NavBackStackEntry]'s SavedStateHandle.
 * @param [key] SavedState key
 * @return Data stored in [NavBackStackEntry]'s [SavedStateHandle],
 * or null if an exception is thrown.
 */
fun <T> Fragment.getCurrentNavBackStackEntrySavedData(key: String): T? = try {
    // Null is returned both for a missing key and for a stored null.
    findNavController().currentBackStackEntry?.savedStateHandle?.get<T>(key)
} catch (e: Exception) {
    null
}

//========================
// SETTING DATA
//========================

/**
 * Convenience function to set the data using key in the current active back stack entry their [NavBackStackEntry]'s SavedStateHandle.
 * @param [key] SavedState key
 * @param [value] data
 */
fun <T> Fragment.setCurrentNavBackStackEntrySavedData(key: String, value: T) {
    // Unlike the getters, this is not wrapped in try: findNavController throws
    // IllegalStateException when no NavController is found.
    findNavController().currentBackStackEntry?.savedStateHandle?.set<T>(key, value)
}

/**
 * Convenience function to set the data using key in the previous back stack entry their [NavBackStackEntry]'s SavedStateHandle.
 * @param [key] SavedState key
 * @param [value] data
 */
fun <T> Fragment.setPreviousNavBackStackEntrySavedData(key: String, value: T) {
    // Writes to the entry below the current one; nothing is set when there is no previous entry.
    findNavController().previousBackStackEntry?.savedStateHandle?.set<T>(key, value)
}
