package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import com.fenbelio.mobile.common.kotlin.getSafely

import kotlin.reflect.KClass

private const val TAG = "DestinationScope"

private const val NO_INDEX = -1
private const val NO_ID = -1

/**
 * Keeps track of all DestinationScopeIds and ViewModels abstraction to the user
 *
 * This approach will allow users to not have to worry about using the destination's
 * viewmodels after they have moved off the destination
 */
@OptIn(KoinInternalApi::class)
internal class DestinationScopeImpl(
    private val shouldWriteDebugLogs: Boolean = false
) : DestinationScopeManager, DestinationScope, KoinComponent {

    // The Application is resolved from this object's own scope if it has one, otherwise from the Koin root scope
    private val viewModelFactory = ViewModelProvider.AndroidViewModelFactory(
        (((this as Any) as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope)
            .get<Application>(Application::class, null, null)
    )
    /**
     * Starts at NO_ID so that the first call to registerNewDestinationScopeId returns 0, then 1, 2
     * and so on. IDs are never handed out twice.
     */
    private var lastScopeId: Int = NO_ID
    private val destScopeList = ArrayList<DestinationScopeEntry>()

    private val activeScope: DestinationScopeEntry
        get() {
            // The active destination is always the newest entry at the end of the list. With an
            // empty list there is none, so this throws.
            return destScopeList.getSafely(destScopeList.lastIndex)
                ?: throw RuntimeException("${DestinationScopeImpl::class.java.simpleName}: No active destination set!")
        }

    // region DestinationScope
    override fun <T : ViewModel> get(clazz: KClass<T>, viewModelKey: String): T {
        val currentScope = activeScope

        // The key only changes the log message. Within one destination, the same key returns the
        // same ViewModel instance until that destination's store is cleared.
        if (viewModelKey == clazz.toString()) {
            writeLogIfEnabled("Getting ${clazz.simpleName} using scope with ID: ${currentScope.destScopeId}")
        } else {
            writeLogIfEnabled("Getting ${clazz.simpleName} with key: $viewModelKey using scope with ID: ${currentScope.destScopeId}")
        }
        return activeScope.provider.viewModelProvider.get(viewModelKey, clazz.java)
    }
    // endregion

    //region DestinationScopeManager
    override fun clearAll() {
        writeLogIfEnabled("Clearing all ViewModels and Destinations out")
        // Stores are cleared before the entries are dropped so each ViewModel gets onCleared.
        // Listeners get no exit callback here.
        destScopeList.forEach { it.provider.viewModelStore.clear() }
        destScopeList.clear()
    }

    override fun addScopeChangedListener(listener: DestinationScopeListener, shouldLogIfLoggingEnabled: Boolean) {
        val currentScope = activeScope
        if (shouldLogIfLoggingEnabled) {
            writeLogIfEnabled("Adding listener to scope with scope ID: ${currentScope.destScopeId}")
        }

        currentScope.listeners.add(listener)
    }

    override fun removeScopeChangedListener(listener: DestinationScopeListener, shouldLogIfLoggingEnabled: Boolean) {
        val currentScope = activeScope
        if (shouldLogIfLoggingEnabled) {
            writeLogIfEnabled("Removing listener from scope with scope ID: ${currentScope.destScopeId}")
        }

        currentScope.listeners.remove(listener)
    }

    override fun setActiveDestination(destinationScopeId: Int, vararg listeners: DestinationScopeListener) {
        var destScopeIndex: Int = NO_INDEX

        writeLogIfEnabled("Active scope with ID $destinationScopeId requested")

        // check to see if it's the same scope
        val currentScope = activeScopeSafely
        // Re-selecting the current destination leaves its ViewModels alone. Only listeners not yet
        // attached are added and told they are entering.
        if (currentScope != null && currentScope.destScopeId == destinationScopeId) {
            writeLogIfEnabled("Active scope with ID $destinationScopeId already active!")
            listeners.forEach { listener ->
                if (!currentScope.listeners.contains(listener)) {
                    currentScope.listeners.add(listener)
                    listener.onEnterOrExitThisDestinationScope(true)
                }
            }
            return
        }

        // We think different so we are going to assume that there is an ordered increase of
        // destinationScopeId. If this is true, then we can take advantage of the list
        // organization and the ability to clear the first scope found that is invalid
        val size = destScopeList.lastIndex
        // Searches from the newest entry, because IDs grow in the order they were registered.
        for (existingIndex in size downTo 0) {
            if (destScopeList[existingIndex].destScopeId == destinationScopeId) {
                // found a match to the incoming scope
                destScopeIndex = existingIndex
                val existingScopeToMatch = destScopeList[destScopeIndex]

                // we found the index at which our incoming ID is located
                // we now need to clear all uneeded destinations from our list in our meta
                // data tracker and from viewModel infrastructure.
                // The last index is taken as a snapshot before removing, walking backwards
                // so removals don't shift the indices still to be visited
                for (index in size downTo destScopeIndex + 1) { // we need to clear
                    writeLogIfEnabled("Leaving and clearing scope with ID ${destScopeList[index].destScopeId}")
                    // Listeners hear about the exit before the ViewModels of that destination are
                    // cleared.
                    destScopeList[index].listeners.forEach { listener -> listener.onEnterOrExitThisDestinationScope(false) }
                    destScopeList[index].provider.viewModelStore.clear()

                    destScopeList.removeAt(index)
                }

                writeLogIfEnabled("Active scope set to existing scope with ID $destinationScopeId")
                // Every listener already on the revisited destination is told it is entering
                // again. Newly passed listeners are notified once, below.
                existingScopeToMatch.listeners.forEach { listener -> listener.onEnterOrExitThisDestinationScope(true) }

                // add the new listener if one exists
                listeners.forEach { listener ->
                    if (!existingScopeToMatch.listeners.contains(listener)) {
                        existingScopeToMatch.listeners.add(listener)
                        listener.onEnterOrExitThisDestinationScope(true)
                    }
                }
                break
            }
        }

        // no existing scope matched: clear every scope newer than the requested ID,
        // then create a new scope for it
        if (destScopeIndex == NO_INDEX) {
            // With no exact match, only newer destinations are dropped and older ones stay in the
            // list. For example, [0, 2, 5] with ID 3 requested becomes [0, 2] and then [0, 2, 3],
            // so the list stays in ascending order.
            for (index in destScopeList.lastIndex downTo 0) {
                if (destScopeList[index].destScopeId > destinationScopeId) {
                    writeLogIfEnabled("Leaving and clearing scope with ID ${destScopeList[index].destScopeId}")
                    destScopeList[index].listeners.forEach { listener -> listener.onEnterOrExitThisDestinationScope(false) }
                    destScopeList[index].provider.viewModelStore.clear()

                    destScopeList.removeAt(index)
                }
            }

            writeLogIfEnabled("Scope not found. Creating new scope with ID $destinationScopeId")
            // our current scope is no longer active so notify
            activeScopeSafely?.apply {
                this.listeners.forEach { it.onEnterOrExitThisDestinationScope(false) }
            }

            // add a new page
            val destinationScopeEntry = getNewDestinationScopeEntry(destinationScopeId)
            destScopeList.add(destinationScopeEntry)

            // add in those new listeners and notify
            destinationScopeEntry.listeners.addAll(listeners)
            // Listeners are attached before notifying, so a callback that reads the active
            // destination sees the new one.
            listeners.forEach { it.onEnterOrExitThisDestinationScope(true) }
        }
    }

    override fun registerNewDestinationScopeId(): Int {
        return ++lastScopeId
    }
    // endregion

    // region Utils
    private val activeScopeSafely
        get() = destScopeList.getSafely(destScopeList.lastIndex)


    private fun getNewDestinationScopeEntry(destinationScopeId: Int): DestinationScopeEntry {
        // Each destination has its own store, so clearing one never touches the ViewModels of
        // another. All of them share one factory.
        val viewModelStore = ViewModelStore()
        val viewModelProvider = ViewModelProvider(viewModelStore, viewModelFactory)

        return DestinationScopeEntry(destScopeId = destinationScopeId, provider = DestinationScopeViewModelProvider(viewModelProvider, viewModelStore))
    }

    private data class DestinationScopeViewModelProvider(
        val viewModelProvider: ViewModelProvider,
        val viewModelStore: ViewModelStore
    )

    private data class DestinationScopeEntry(
        val destScopeId: Int,
        val provider: DestinationScopeViewModelProvider,
        val listeners: ArrayList<DestinationScopeListener> = ArrayList()
    )

    @SuppressLint("LogNotTimber")
    private fun writeLogIfEnabled(message: String) {
        if (shouldWriteDebugLogs) {
            Log.d(TAG, message)
        }
    }
    // endregion

}
