/*
 * Records events and network calls reported through its companion object, and exposes SDK state
 * read from BrireNoAds.instance. Reports are stored on whatever instance
 * Dagger.getUITestComponent() returns, so readers must query that same instance.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.storage.AdFreeStatus

import java.util.Collections

// Only used for UI testing
@Suppress("unused")
class UITestComponent {
    /**
     * Synchronized lists accept reports from any thread; getEvents and getNetworkCalls return
     * these live lists, not copies, so iterating them needs a synchronized block on the list.
     */
    private val _events = Collections.synchronizedList(mutableListOf<Map<String, String>>())
    private val _networkCalls = Collections.synchronizedList(mutableListOf<Map<String, String>>())

    fun getEvents(): List<Map<String, String>> = _events
    fun getNetworkCalls(): List<Map<String, String>> = _networkCalls

    fun clearEvents() = synchronized(_events) { _events.clear() }
    fun clearNetworkCalls() = synchronized(_networkCalls) { _networkCalls.clear() }

    fun getShouldShowAds(): Boolean {
        return BrireNoAds.instance.shouldShowAds
    }
    fun getAdFreeStatus(): AdFreeStatus {
        return BrireNoAds.instance.getAdFreeStatus
    }

    fun setUserEmail(email: String) {
        BrireNoAds.instance.setUserEmail(email)
    }

    companion object {
        fun reportNetworkCall(networkCall: Map<String, String>) {
            Dagger.getUITestComponent()._networkCalls.add(networkCall)
        }
        fun reportEvent(event: Map<String, String>) {
            Dagger.getUITestComponent()._events.add(event)
        }
    }
}
