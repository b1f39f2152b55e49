/*
 * Delivers window focus changes to registered listeners by installing one wrapper in place of each
 * Window's callback. The wrapper forwards every event to the callback it replaced, then tells its
 * listeners the new focus state in registration order. The manager keeps holders for the installed
 * wrappers and finds a window's wrapper by identity. On each lookup it prunes holders whose
 * wrapper or window reads back as null.
 */
package com.fenbelio.mobile.common.ui.window

import android.view.Window
import com.fenbelio.mobile.common.kotlin.WeakReference

class WindowFocusListenerManagerImpl : WindowFocusListenerManager {
    private class WindowFocusCallbackWrapper(window: Window) :
        WindowCallbackWrapper(window.callback) {
        /**
         * Plain list: adding the same listener twice notifies it twice, and remove drops one
         * occurrence.
         */
        private val listenerList: MutableList<WindowFocusListenerManager.WindowFocusListener> = mutableListOf()
        val window: Window? by WeakReference(window)

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            listenerList.forEach {
                it.onWindowFocusChanged(hasFocus)
            }
        }

        fun addListener(listener: WindowFocusListenerManager.WindowFocusListener) {
            listenerList.add(listener)
        }

        fun removeListener(listener: WindowFocusListenerManager.WindowFocusListener) {
            listenerList.remove(listener)
        }
    }

    private class WindowFocusCallbackHolder(
        callbackWrapper: WindowFocusCallbackWrapper,
    ) {
        val callbackWrapper: WindowFocusCallbackWrapper? by WeakReference(callbackWrapper)
    }

    private val callbackWrapperHolderList = mutableListOf<WindowFocusCallbackHolder>()

    private fun getExistingCallbackWrapper(windowToLookFor: Window) : WindowFocusCallbackWrapper? {
        var existingCallbackWrapper: WindowFocusCallbackWrapper? = null

        // Collect dangling holders along the way so they can be removed afterwards.
        val toBeRemoved = mutableListOf<WindowFocusCallbackHolder>()

        // On an empty list 0..lastIndex is 0..-1, so the loop is skipped. Removal waits until
        // after the loop because deleting while indexing would shift later holders.
        for (index in 0..callbackWrapperHolderList.lastIndex) {
            val holder = callbackWrapperHolderList[index]
            val callbackWrapper = holder.callbackWrapper
            val window = callbackWrapper?.window
            // Holder contents are dangling if any of the above are null.
            if (callbackWrapper == null || window == null) {
                toBeRemoved.add(holder)
            // Early exit as soon as we find a window match.
            } else if (window === windowToLookFor) {
                existingCallbackWrapper = callbackWrapper
                break
            }
        }

        toBeRemoved.forEach {
            callbackWrapperHolderList.remove(it)
        }

        return existingCallbackWrapper
    }

    override fun addListener(window: Window, listener: WindowFocusListenerManager.WindowFocusListener) {
        // let yields Unit, never null, so the elvis branch runs only when no wrapper was found.
        getExistingCallbackWrapper(window)?.let {
            it.addListener(listener)
        }?:apply {
            // The wrapper reads window.callback when it is constructed, so it must be built before
            // the assignment below replaces that callback.
            val newCallbackWrapper = WindowFocusCallbackWrapper(window).also {
                it.addListener(listener)
            }
            window.callback = newCallbackWrapper

            callbackWrapperHolderList.add(
                WindowFocusCallbackHolder(callbackWrapper = newCallbackWrapper),
            )
        }
    }

    override fun removeListener(
        window: Window,
        listener: WindowFocusListenerManager.WindowFocusListener,
    ) {
        // Windows with no wrapper are ignored. The wrapper stays installed as the callback even
        // after its last listener is removed.
        getExistingCallbackWrapper(window)?.let {
            it.removeListener(listener)
        }
    }
}
