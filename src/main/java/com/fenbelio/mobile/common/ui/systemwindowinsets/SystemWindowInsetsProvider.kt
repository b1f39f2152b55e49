package com.fenbelio.mobile.common.ui.systemwindowinsets

import kotlinx.coroutines.flow.Flow

/**
 * Read side of the window insets: the current value as a flow, a one-time callback, and change
 * listeners.
 */
interface SystemWindowInsetsProvider {

    val systemWindowInsets: Flow<SystemWindowInsets>

    /**
     * Calls back once with the insets: at once when they are known, else when they are first set.
     */
    fun getSystemWindowInsets(callback: (SystemWindowInsets) -> Unit)

    /**
     * The listener is called with the current insets when they are known, then on every change.
     */
    fun addWindowInsetsChangedListener(listener: (SystemWindowInsets) -> Unit)

    fun removeWindowInsetsChangedListener(listener: (SystemWindowInsets) -> Unit)
}
