/*
 * Keeps a set whose elements are held only by weak reference and reports changes made through its
 * add, remove, retain and clear methods to registered observers, which are also held weakly. Each
 * of these methods changes the backing set first and then calls each observer with the affected
 * elements.
 */
package ai.brireno.medialabads2.collections

import android.annotation.TargetApi
import androidx.annotation.RestrictTo
import java.util.Collections
import java.util.Spliterator
import java.util.WeakHashMap

internal class ObservableWeakSet<E>: MutableSet<E> {
    internal interface Observer<E> {
        fun onItemsAdded(items: Collection<E>)
        fun onItemsRemoved(items: Collection<E>)
    }
    /**
     * The elements are WeakHashMap keys, so an element with no other strong reference can drop out
     * at any time, and no observer callback fires when that happens.
     */
    private val items = Collections.newSetFromMap(WeakHashMap<E, Boolean>())
    /**
     * Observers are weak keys too, so a caller must keep its own reference to an observer or it
     * may stop receiving callbacks.
     */
    private val observers = Collections.newSetFromMap(WeakHashMap<Observer<E>, Boolean>())

    override val size: Int
        get() = items.size

    override fun contains(element: E): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun add(element: E): Boolean {
        val result = items.add(element)
        // Observers are called even when the element was already present and result is false.
        observers.forEach { it.onItemsAdded(arrayListOf(element)) }
        return result
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val result = items.addAll(elements)
        observers.forEach { it.onItemsAdded(elements) }
        return result
    }

    override fun clear() {
        // The snapshot is taken before clearing, because after clear() the backing set is empty
        // and observers would receive nothing.
        val copy = items.toMutableList()
        items.clear()
        observers.forEach { it.onItemsRemoved(copy) }
    }

    override fun iterator(): MutableIterator<E> {
        return items.iterator()
    }

    override fun remove(element: E): Boolean {
        val result = items.remove(element)
        observers.forEach { it.onItemsRemoved(arrayListOf(element)) }
        return result
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        val result = items.removeAll(elements)
        // Observers get the argument as passed, including elements that were never in the set.
        observers.forEach { it.onItemsRemoved(elements) }
        return result
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val retained = elements.toSet()
        // The removed elements are computed before retainAll runs, so observers receive exactly
        // the elements that are about to be dropped.
        val removed = items.filter { it !in retained }
        val result = items.retainAll(retained)
        observers.forEach { it.onItemsRemoved(removed) }
        return result
    }

    internal fun addObserver(observer: Observer<E>) {
        observers.add(observer)
    }

    internal fun removeObserver(observer: Observer<E>) {
        observers.remove(observer)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun getObservers(): Set<Observer<E>> {
        return observers
    }

    @TargetApi(24)
    override fun spliterator(): Spliterator<E> {
        return items.spliterator()
    }

}
