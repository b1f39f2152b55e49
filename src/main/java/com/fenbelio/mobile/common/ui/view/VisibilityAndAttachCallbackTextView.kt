/*
 * A text view that reports its visibility and window attachment to registered listeners. Each
 * callback gets the current visibility and the attachment flag. Adding a listener fires it at once
 * with the current state. Changes to visibility fire all listeners only when the value actually
 * changes, while attaching and detaching always fire them.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A Text View to expose the underlying On attach/detach/visibility change callbacks of a view. This
 * is helpful for emitting events based on the state of the view.
 */
class VisibilityAndAttachCallbackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Listeners are called in the order they were added. Duplicates are allowed, and remove drops
     * only one occurrence.
     */
    private val listenerList = ArrayList<VisibilityAndAttachListener>()

    fun addVisibilityAndAttachListener(callback: VisibilityAndAttachListener) {
        listenerList.add(callback)
        // The new listener learns the current state without waiting for the next change.
        callback.onVisibilityOrAttachStateChange(visibility, isAttachedToWindow)
    }

    fun removeVisibilityAndAttachListener(callback: VisibilityAndAttachListener) {
        listenerList.remove(callback)
    }

    fun clearVisibilityAndAttachListeners() {
        listenerList.clear()
    }

    override fun setVisibility(visibility: Int) {
        // This is read before super so repeated calls with the same value notify no one.
        val oldVisibility = this.visibility
        super.setVisibility(visibility)
        if (visibility != oldVisibility) {
            for (listener in listenerList) {
                listener.onVisibilityOrAttachStateChange(visibility, isAttachedToWindow)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        for (listener in listenerList) {
            // Passes the attachment flag explicitly instead of reading isAttachedToWindow.
            listener.onVisibilityOrAttachStateChange(visibility, true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (listener in listenerList) {
            listener.onVisibilityOrAttachStateChange(visibility, false)
        }
    }

    interface VisibilityAndAttachListener {
        fun onVisibilityOrAttachStateChange(visibility: Int, isAttached: Boolean)
    }
}
