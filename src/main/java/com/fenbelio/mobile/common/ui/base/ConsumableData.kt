package com.fenbelio.mobile.common.ui.base

/**
 * A value meant to be handled once, such as a message or a navigation event delivered through
 * LiveData or a StateFlow: after the first consume it reads as consumed. An empty one (no data)
 * counts as consumed from the start.
 */
class ConsumableData<T>(private val data: T? = null) {

    var isNotConsumed: Boolean = data != null
        private set

    fun isConsumed(): Boolean = !isNotConsumed

    /** Marks the data consumed and returns it, whether or not it was consumed before. */
    @Suppress("UNCHECKED_CAST")
    fun consumeData(): T {
        isNotConsumed = false
        return data as T
    }

    /** The data on the first call; null once it has been consumed. */
    fun consumeDataSafely(): T? = if (isNotConsumed) consumeData() else null

    /**
     * Consumes and returns the data only when it is not consumed yet and [condition] holds for it;
     * otherwise leaves it as it is and returns null, so another observer may still take it.
     */
    @Suppress("UNCHECKED_CAST")
    fun consumeOnCondition(condition: (T) -> Boolean): T? =
        if (isNotConsumed && condition(data as T)) consumeData() else null
}
