/*
 * Implements Window.Callback by delegation: each override passes its arguments unchanged to
 * wrappedCallback and returns that callback's result, adding nothing of its own. A subclass
 * overrides only the hooks it needs and calls super, which keeps the wrapped callback in the
 * chain. The @CallSuper marks let lint flag overrides that drop that call. The wrapped callback is
 * fixed at construction and stays readable as a public val.
 */
package com.fenbelio.mobile.common.ui.window

import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi

/**
 * [Window.Callback] wrapper that forwards every call to [wrappedCallback], with all methods marked [CallSuper].
 * It should make inheritance from [WindowCallbackWrapper] much easier.
 */
open class WindowCallbackWrapper(
    val wrappedCallback: Window.Callback,
) : Window.Callback {
    /**
     * Whether search starts is decided by the wrapped callback, whose Boolean is returned as is.
     */
    @CallSuper
    override fun onSearchRequested(): Boolean {
        return wrappedCallback.onSearchRequested()
    }

    /**
     * Whatever ActionMode the wrapped callback creates, or null, is handed back unchanged.
     */
    @CallSuper
    override fun onWindowStartingActionMode(modeCallback: ActionMode.Callback?): ActionMode? {
        return wrappedCallback.onWindowStartingActionMode(modeCallback)
    }

    @CallSuper
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        return wrappedCallback.onSearchRequested(searchEvent)
    }

    /**
     * The type argument is forwarded alongside modeCallback without inspection.
     */
    @CallSuper
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onWindowStartingActionMode(modeCallback: ActionMode.Callback?, type: Int): ActionMode? {
        return wrappedCallback.onWindowStartingActionMode(modeCallback, type)
    }

    @CallSuper
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return wrappedCallback.dispatchGenericMotionEvent(event)
    }

    /**
     * The returned Boolean reports whether the wrapped callback consumed the key. A subclass can
     * look at the event before or after its super call.
     */
    @CallSuper
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return wrappedCallback.dispatchKeyEvent(event)
    }

    @CallSuper
    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return wrappedCallback.dispatchKeyShortcutEvent(event)
    }

    @CallSuper
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return wrappedCallback.dispatchPopulateAccessibilityEvent(event)
    }

    /**
     * Touch events reach the wrapped callback only through this call, so an override that skipped
     * super would stop touch delivery to it.
     */
    @CallSuper
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return wrappedCallback.dispatchTouchEvent(event)
    }

    @CallSuper
    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return wrappedCallback.dispatchTrackballEvent(event)
    }

    @CallSuper
    override fun onActionModeFinished(mode: ActionMode?) {
        wrappedCallback.onActionModeFinished(mode)
    }

    @CallSuper
    override fun onActionModeStarted(mode: ActionMode?) {
        wrappedCallback.onActionModeStarted(mode)
    }

    @CallSuper
    override fun onAttachedToWindow() {
        wrappedCallback.onAttachedToWindow()
    }

    @CallSuper
    override fun onContentChanged() {
        wrappedCallback.onContentChanged()
    }

    /**
     * featureId and menu pass through untouched, and the wrapped callback's Boolean becomes the
     * result.
     */
    @CallSuper
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return wrappedCallback.onCreatePanelMenu(featureId, menu)
    }

    @CallSuper
    override fun onCreatePanelView(featureId: Int): View? {
        return wrappedCallback.onCreatePanelView(featureId)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        wrappedCallback.onDetachedFromWindow()
    }

    @CallSuper
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return wrappedCallback.onMenuItemSelected(featureId, item)
    }

    @CallSuper
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return wrappedCallback.onMenuOpened(featureId, menu)
    }

    @CallSuper
    override fun onPanelClosed(featureId: Int, menu: Menu) {
        wrappedCallback.onPanelClosed(featureId, menu)
    }

    @CallSuper
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return wrappedCallback.onPreparePanel(featureId, view, menu)
    }

    @CallSuper
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        wrappedCallback.onWindowAttributesChanged(attrs)
    }

    /**
     * The focus wrapper in WindowFocusListenerManagerImpl calls super before notifying its
     * listeners, so the wrapped callback sees the change first.
     */
    @CallSuper
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        wrappedCallback.onWindowFocusChanged(hasFocus)
    }
}
