package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.util.BrireNoLog

/**
 * A map of AnaBidManagers keyed by name.
 */
open class AnaBidManagerMap {
    companion object {
        private const val TAG = "AnaBidManagerMap"
    }

    // Bid managers keyed by name.
    private val bidManagers: MutableMap<String, AnaBidManager> = mutableMapOf()

    /**
     * Clears every manager, so later lookups build fresh ones.
     */
    @Synchronized
    internal fun destroy() {
        BrireNoLog.v(TAG, "destroy")

        bidManagers.clear()
    }

    @Synchronized
    internal fun destroyBidManagerByName(name: String) {
        BrireNoLog.v(TAG, "destroyBidManagerByName - $name")

        // After removal, the next getBidManagerByName for this name creates a new, empty manager.
        bidManagers.remove(name)
    }

    /**
     * Synchronized so that two callers asking for the same new name share one manager.
     */
    @Synchronized
    internal fun getBidManagerByName(name: String): AnaBidManager {
        val listener = bidManagers[name]

        // Create and store a manager the first time a name is requested
        if (listener == null) {
            BrireNoLog.v(TAG, "Creating new bid manager for $name")
            val newBidManager = AnaBidManager()
            bidManagers[name] = newBidManager
            return newBidManager
        }

        return listener
    }
}
