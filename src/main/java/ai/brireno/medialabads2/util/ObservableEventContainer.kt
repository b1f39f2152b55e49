/*
 * Wraps a string observable evicting queue under a tag. It adds events and attaches or detaches
 * observers, logging each observer change at debug level under that tag.
 */
package ai.brireno.medialabads2.util

import android.util.Log

class ObservableEventContainer(
    private val tag: String,
    queueSize: Int? = null
) {
    /**
     * Holds 500 events when no size is given.
     */
    private val queue = ObservableEvictingQueue<String>(size = queueSize ?: 500)

    /**
     * Uses offer, so observers are told only when the queue accepts the element.
     */
    fun add(element: String) = queue.offer(element)


    fun addObserver(observer: ObservableEvictingQueue.Observer<String>) {
        Log.d(tag, "add observer $observer")
        queue.addObserver(observer)
    }

    fun removeObserver(observer: ObservableEvictingQueue.Observer<String>) {
        Log.d(tag, "remove observer $observer")
        queue.removeObserver(observer)
    }

}
