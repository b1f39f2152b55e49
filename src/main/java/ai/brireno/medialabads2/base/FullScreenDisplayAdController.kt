/*
 * Holds the shared state of full-screen display ads: handler, activity, load flags, display timing
 * and a State value. The custom targeting helpers write to localCustomTargeting until
 * isInitialized is true, and to the inherited customTargeting after that. resetState clears the
 * bid and moves the state to LOADED or IDLE.
 */
package ai.brireno.medialabads2.base

import android.app.Activity
import android.os.Handler

import androidx.annotation.RestrictTo

import kotlin.random.Random

abstract class FullScreenDisplayAdController : DisplayAdController() {

    internal lateinit var handler: Handler
    internal lateinit var random: Random
    internal lateinit var activity: Activity
    internal var pendingLoadAd = false
    internal var trigger: String? = null
    internal var displayStartTimeMs: Long = 0
    var state: State = State.IDLE
    internal var currentMinRefreshIntervalMilliseconds: Long = 0
    /**
     * Chooses which map the add, clear and remove helpers change.
     */
    internal var isInitialized: Boolean = false
    internal val localCustomTargeting = mutableMapOf<String, String>()

    /**
     * For example, before initialization addCustomTargetingValue("k", "v") changes only
     * localCustomTargeting and leaves customTargeting untouched.
     */
    internal fun addCustomTargetingValue(key: String, value: String) {
        if (isInitialized) {
            customTargeting[key] = value
        } else {
            localCustomTargeting[key] = value
        }
    }

    /**
     * Clears only one map, the one isInitialized currently selects.
     */
    internal fun clearCustomTargetingValues() {
        if (isInitialized) {
            customTargeting.clear()
        } else {
            localCustomTargeting.clear()
        }
    }

    internal fun removeCustomTargetingValue(key: String) {
        if (isInitialized) {
            customTargeting.remove(key)
        } else {
            localCustomTargeting.remove(key)
        }
    }

    companion object {
        internal const val DTB_VIDEO_WIDTH = 320
        internal const val DTB_VIDEO_HEIGHT = 480
    }

    @RestrictTo
    internal fun getState(): State {
        return state
    }

    override fun resetState(success: Boolean) {
        anaBid = null
        // The bid is dropped whether or not the load succeeded, so the next request starts without
        // one.
        state = if (success) State.LOADED else State.IDLE
    }
}
