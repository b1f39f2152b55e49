package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import androidx.annotation.MainThread

/**
 * Manages the lifecyle of [ViewModel]s at the destination level and notifies listeners when
 * a destination is entered or exited
 *
 * In order to set a destination that this class is acting upon, [setActiveDestination]
 * must be called to notify that this is where the users are in terms of navigation.
 */
interface DestinationScopeManager {
    /**
     * Adds a listener to the active destination, to be notified when that destination is entered or exited
     *
     * @param listener object to add to be notified on
     * @param shouldLogIfLoggingEnabled whether this call writes a debug log when logging is enabled
     */
    @MainThread
    fun addScopeChangedListener(listener: DestinationScopeListener, shouldLogIfLoggingEnabled: Boolean = true)

    /**
     * Clears the [ViewModelStore] of every destination and removes all destinations
     */
    @MainThread
    fun clearAll()

    /**
     * Removes a listener from the active destination if it exists there
     *
     * @param listener object to remove based on object comparison
     * @param shouldLogIfLoggingEnabled whether this call writes a debug log when logging is enabled
     */
    @MainThread
    fun removeScopeChangedListener(listener: DestinationScopeListener, shouldLogIfLoggingEnabled: Boolean = true)

    /**
     * Registers scope on the manager and notifies all listeners a destination has entered and exited
     *
     * @param destinationScopeId ID to set the new destination route to. Should be generated from [registerNewDestinationScopeId]
     * @param listeners optional listeners to add to the destination and notify on entering it
     */
    @MainThread
    fun setActiveDestination(destinationScopeId: Int, vararg listeners: DestinationScopeListener)

    /**
     * Returns a new unique [Int] to use as the destination scope ID.
     */
    @MainThread
    fun registerNewDestinationScopeId(): Int
}
