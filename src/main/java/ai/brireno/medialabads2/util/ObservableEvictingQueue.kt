/*
 * Implements Queue over a Guava evicting queue wrapped for synchronization. A full queue drops its
 * oldest element when a new one is inserted. After changes, it calls each registered observer.
 * Every method locks this object, so observer callbacks run inside that lock. They receive the
 * live delegate queue itself rather than a copy, and should read it before returning.
 */
package ai.brireno.medialabads2.util

import com.google.common.collect.EvictingQueue
import com.google.common.collect.Queues

import java.util.Queue

class ObservableEvictingQueue<T : Any>(
    size: Int
) : Queue<T> {

    interface Observer<T> {
        fun onChanged(newList: Queue<T>)
    }

    /**
     * Kept in registration order; being a list, it allows duplicates, so an observer added twice
     * is called twice per change.
     */
    private val observers = mutableListOf<Observer<T>>()

    /**
     * The capacity is fixed here at creation and never changes.
     */
    private val delegate =
        Queues.synchronizedQueue(EvictingQueue.create<T>(size))

    override val size: Int
        @Synchronized get() = delegate.size

    @Synchronized
    fun addObserver(observer: Observer<T>) {
        observers.add(observer)
        // A new observer is called at once with the current contents, so it starts in step with
        // the queue.
        observer.onChanged(delegate)
    }

    @Synchronized
    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    @Synchronized
    override fun clear() {
        delegate.clear()
        observers.forEach { it.onChanged(delegate) }
    }

    @Synchronized
    override fun addAll(elements: Collection<T>): Boolean {
        return delegate.addAll(elements).also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun add(element: T): Boolean {
        return delegate.add(element).also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun remove(): T {
        return delegate.remove().also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun retainAll(elements: Collection<T>): Boolean {
        return delegate.retainAll(elements).also {
            // Observers hear of retainAll only when it actually removed something.
            if (it) {
                observers.forEach { it.onChanged(delegate) }
            }
        }
    }

    @Synchronized
    override fun removeAll(elements: Collection<T>): Boolean {
        // Unlike retainAll and offer, this notifies observers even when nothing was removed, as
        // does remove(element).
        return delegate.removeAll(elements).also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun remove(element: T): Boolean {
        return delegate.remove(element).also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    @Synchronized
    override fun iterator(): MutableIterator<T> {
        return delegate.iterator()
    }

    @Synchronized
    override fun offer(element: T): Boolean {
        return delegate.offer(element).also {
            // Notifies only when the element was accepted.
            if (it) {
                observers.forEach { it.onChanged(delegate) }
            }
        }
    }

    @Synchronized
    override fun peek(): T? {
        return delegate.peek()
    }

    @Synchronized
    override fun poll(): T? {
        // On an empty queue, poll returns null and no observer is called.
        return delegate.poll()?.also {
            observers.forEach { it.onChanged(delegate) }
        }
    }

    @Synchronized
    override fun element(): T {
        return delegate.element()
    }

    @Synchronized
    override fun contains(element: T): Boolean {
        return delegate.contains(element)
    }

    @Synchronized
    override fun containsAll(elements: Collection<T>): Boolean {
        return delegate.containsAll(elements)
    }

}
