/*
 * Contract for attaching focus-change listeners to a Window and detaching them by the same Window
 * and listener.
 */
package com.fenbelio.mobile.common.ui.window

import android.view.Window

interface WindowFocusListenerManager {
    fun addListener(window: Window, listener: WindowFocusListener)
    fun removeListener(window: Window, listener: WindowFocusListener)

    interface WindowFocusListener {
        fun onWindowFocusChanged(hasFocus: Boolean)
    }
}
