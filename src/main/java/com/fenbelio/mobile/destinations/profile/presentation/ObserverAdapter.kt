/*
 * Adapts a plain function to a LiveData Observer that calls it with each changed value.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import androidx.lifecycle.Observer

/**
 * Observer that forwards every change to the given [function].
 */
internal class ObserverAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T> {

    /**
     * Equality and hashCode follow the wrapped function, so two adapters wrapping the same
     * function object are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ObserverAdapter<*>) {
            function == other.function
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
