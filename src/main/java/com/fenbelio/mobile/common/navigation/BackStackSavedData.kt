package com.fenbelio.mobile.common.navigation

/**
 * Values handed between the entries of the navigation back stack: a screen leaves a result on
 * the entry below it (previous) or keeps a value on its own entry (current).
 */
interface BackStackSavedData {
    fun <T> setCurrentEntrySavedData(key: String, value: T)

    fun <T> setPreviousEntrySavedData(key: String, value: T)

    /** The value stored under [key] on the current entry, removed from it; null when absent. */
    fun <T> getCurrentEntrySavedDataAndClearKey(key: String): T?

    fun removeFromCurrentEntrySavedData(key: String)
}
