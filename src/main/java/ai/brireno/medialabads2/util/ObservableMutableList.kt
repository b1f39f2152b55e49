/*
 * Wraps a private backing list and forwards each list operation to it. After add, addAll, clear,
 * remove, removeAll and removeAt, every registered observer is called with the whole backing list.
 * Read operations go straight to the backing list. Observers receive the live list itself rather
 * than a copy, so its contents can change after onChanged returns.
 */
package ai.brireno.medialabads2.util

import android.util.Log

class ObservableMutableList<T>(override val size: Int) : MutableList<T> {
    /**
     * Receives the full current list after a notifying change, not the element that changed.
     */
    interface Observer<T> {
        fun onChanged(newList: List<T>)
    }

    /**
     * Observers are called in registration order. The same observer added twice is called twice,
     * and removeObserver drops only its first occurrence. An observer must not add or remove
     * observers inside onChanged, because this list is being iterated at that moment.
     */
    private val observers = mutableListOf<Observer<T>>()

    private val items = mutableListOf<T>()

    fun addObserver(observer: Observer<T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    override fun add(element: T): Boolean {
        // Logs under the LREventContainer tag using toString, so a null element logs as "null".
        Log.d("LREventContainer", element.toString())
        val successful = items.add(element)
        // Observers are notified whatever add returns.
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun add(index: Int, element: T) {
        Log.d("LREventContainer", element.toString())
        items.add(index, element)
        observers.forEach { it.onChanged(items) }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        Log.d("LREventContainer", elements.toString())
        // Observers are called even when elements is empty and nothing changed.
        val successful = items.addAll(elements)
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        Log.d("LREventContainer", elements.toString())
        val successful = items.addAll(index, elements)
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun clear() {
        // Clearing an already empty list still notifies observers.
        items.clear()
        observers.forEach { it.onChanged(items) }
    }

    override fun get(index: Int): T {
        return items[index]
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun listIterator(): MutableListIterator<T> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return items.subList(fromIndex, toIndex)
    }

    override fun indexOf(element: T): Int {
        return items.indexOf(element)
    }

    override fun lastIndexOf(element: T): Int {
        return items.lastIndexOf(element)
    }

    override fun iterator(): MutableIterator<T> {
        return items.iterator()
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        return items.retainAll(elements)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // Observers are notified even when removeAll returns false because no element matched.
        val successful = items.removeAll(elements)
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun remove(element: T): Boolean {
        val successful = items.remove(element)
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun removeAt(index: Int): T {
        // An out-of-range index throws before any observer runs; the returned value is the removed
        // element.
        val successful = items.removeAt(index)
        observers.forEach { it.onChanged(items) }
        return successful
    }

    override fun set(index: Int, element: T): T {
        return items.set(index, element)
    }

    override fun contains(element: T): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return items.containsAll(elements)
    }
}
