/*
 * Fades newly added picker cells from transparent to opaque with a decelerating curve over the
 * short animation duration. It also turns off change animations, so selection payload updates
 * animate inside the same holder instead of cross-fading.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view.itemanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ResourceConstants

class AccoladesPickerItemAnimator : DefaultItemAnimator() {
    private val interpolator by lazy { DecelerateInterpolator() }
    private val addAnimDuration = ResourceConstants.getAnimDurationShort().toLong()

    init {
        // Without this, an item change would cross-fade between holders rather than rebinding the
        // existing one.
        supportsChangeAnimations = false
        addDuration = addAnimDuration
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        with(holder.itemView) {
            clearAnimation()
            alpha = 0f
            animate().apply {
                alpha(1f)
                // The qualified this picks the class's interpolator, because a plain interpolator
                // here is the animator's own property being set.
                interpolator = this@AccoladesPickerItemAnimator.interpolator
                duration = addAnimDuration
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // Restores full opacity so that a cancelled fade never leaves the cell
                        // invisible.
                        alpha = 1f
                    }

                    override fun onAnimationStart(animation: Animator) {
                        dispatchAddStarting(holder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        dispatchAddFinished(holder)
                    }
                })
            }
        }

        dispatchAddFinished(holder)
        return false
    }
}
