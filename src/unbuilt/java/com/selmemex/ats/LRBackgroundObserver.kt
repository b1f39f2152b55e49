/*
 * Mirrors a lifecycle owner's start and stop events into the shared AppForegroundState flag.
 */
package com.selmemex.ats

import core.AppForegroundState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LRBackgroundObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppForegroundState.setInForeground(true)
    }
    /**
     * Stop clears the flag, so the state stays false until the next start.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppForegroundState.setInForeground(false)
    }

}
