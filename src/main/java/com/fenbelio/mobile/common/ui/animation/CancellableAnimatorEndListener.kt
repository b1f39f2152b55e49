/*
 * Calls onAnimEnd when an animation ends, unless it was cancelled first; a cancelled Animator
 * reports cancel before end.
 */
package com.fenbelio.mobile.common.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** [AnimatorListenerAdapter] that checks for canceled animations before calling [onAnimEnd]. */
abstract class CancellableAnimatorEndListener : AnimatorListenerAdapter() {

    /**
     * Never reset, so a reused listener skips every later end too.
     */
    var isCancelled = false
        private set

    abstract fun onAnimEnd(animator: Animator)

    override fun onAnimationCancel(animation: Animator) {
        isCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!isCancelled) {
            onAnimEnd(animation)
        }
    }
}
