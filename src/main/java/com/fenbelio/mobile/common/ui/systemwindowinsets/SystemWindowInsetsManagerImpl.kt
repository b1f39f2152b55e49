/*
 * Holds the window insets in a StateFlow and pushes each new value to waiting one-time callbacks
 * and to listeners; a callback waits only until the first set, a listener until it is removed.
 */
package com.fenbelio.mobile.common.ui.systemwindowinsets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class SystemWindowInsetsManagerImpl :
    SystemWindowInsetsManager, SystemWindowInsetsSetter, SystemWindowInsetsProvider {

    private val insetsFlow = MutableStateFlow<SystemWindowInsets?>(null)
    private val pendingCallbacks = mutableListOf<(SystemWindowInsets) -> Unit>()
    private val listeners = mutableListOf<(SystemWindowInsets) -> Unit>()

    /**
     * filterNotNull hides the starting null, so collectors wait for the first real insets.
     */
    override val systemWindowInsets: Flow<SystemWindowInsets> = insetsFlow.filterNotNull()

    override fun setSystemWindowInsets(insets: SystemWindowInsets) {
        // Insets equal to the current ones, compared as data class values, reach no callback or
        // listener.
        if (insetsFlow.value == insets) return
        insetsFlow.value = insets
        // Copies let a callback or listener add or remove entries during the loop.
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it(insets) }
        listeners.toList().forEach { it(insets) }
    }

    override fun getSystemWindowInsets(callback: (SystemWindowInsets) -> Unit) {
        val insets = insetsFlow.value
        if (insets != null) callback(insets) else pendingCallbacks.add(callback)
    }

    override fun addWindowInsetsChangedListener(listener: (SystemWindowInsets) -> Unit) {
        listeners.add(listener)
        insetsFlow.value?.let(listener)
    }

    override fun removeWindowInsetsChangedListener(listener: (SystemWindowInsets) -> Unit) {
        listeners.remove(listener)
    }
}
