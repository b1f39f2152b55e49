/*
 * Collects string events in an observable list, so every added event is logged and pushed to each
 * registered observer.
 */
package ai.brireno.medialabads2.util

class LREventContainer {
    private val entries = ObservableMutableList<String>(16)

    fun add(element: String) {
        entries.add(element)
    }

    fun addObserver(observer: ObservableMutableList.Observer<String>) {
        entries.addObserver(observer)
    }

    fun removeObserver(observer: ObservableMutableList.Observer<String>) {
        entries.removeObserver(observer)
    }
}
