package com.fenbelio.mobile.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Tells whether the app is on screen, so that links and pushes opened from the background can be
 * told apart from those opened while the app is in use.
 */
object NotificationsHelper {

    /**
     * True while at least one of the app's activities is started.
     */
    @JvmStatic
    fun isAppInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
