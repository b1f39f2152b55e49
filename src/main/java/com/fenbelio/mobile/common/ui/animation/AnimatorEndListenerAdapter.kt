package com.fenbelio.mobile.common.ui.animation

import android.animation.Animator

/**
 * [CancellableAnimatorEndListener] adapter for simplifying the scenarios where one only wishes to listen for
 * the end of an animation.
 **/
class AnimatorEndListenerAdapter(private val endCallback: (Animator) -> Unit) : CancellableAnimatorEndListener() {

    /**
     * Each end reported by the base listener is forwarded unchanged to the callback.
     */
    override fun onAnimEnd(animator: Animator) {
        endCallback(animator)
    }
}
