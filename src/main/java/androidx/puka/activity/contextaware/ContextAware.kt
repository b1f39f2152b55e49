package androidx.puka.activity.contextaware

import android.content.Context

/**
 * Provides an interface to
 * [add][addOnContextAvailableListener] or
 * [remove][removeOnContextAvailableListener]
 * [OnContextAvailableListener]s.
 *
 * @see OnContextAvailableListener
 */
interface ContextAware {

    /**
     * Returns the [Context] if it is already available, otherwise null.
     */
    fun peekAvailableContext(): Context?

    /**
     * Adds a new [OnContextAvailableListener] for this component.
     *
     * @param listener The listener to be added
     */
    fun addOnContextAvailableListener(
        listener: OnContextAvailableListener,
    )

    /**
     * Removes an [OnContextAvailableListener] from this component.
     *
     * @param listener The listener to be removed
     */
    fun removeOnContextAvailableListener(
        listener: OnContextAvailableListener,
    )
}
