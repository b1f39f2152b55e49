package com.fenbelio.mobile.feed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.util.WindowUtils

/**
 * An [androidx.recyclerview.widget.RecyclerView.ItemAnimator] implementation that slides added items up
 * from the bottom of the screen and fades removed items out.
 */
class SlideUpFadeOutItemAnimator : DefaultItemAnimator() {
    /**
     * One interpolator instance is shared by all add and remove animations.
     */
    private val interpolator: FastOutSlowInInterpolator = FastOutSlowInInterpolator()
    /**
     * Read once when the animator is created; later size changes are not picked up.
     */
    private val screenHeight: Float = WindowUtils.getDeviceHeightPx().toFloat()

    init {
        // Adds and removes use the same duration.
        val duration = ResourceConstants.getAnimDurationMediumShort().toLong()
        addDuration = duration
        removeDuration = duration // Same duration as adding
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Items are slid up from the bottom to the top (screen height -> 0)
        val view = holder.itemView
        // Clears any running animation, then resets alpha. A recycled view may still have alpha 0
        // from animateRemove.
        view.clearAnimation()
        view.alpha = 1f
        // Starts a full screen height below its layout position, so it enters from off screen.
        view.translationY = screenHeight
        ViewCompat.animate(view)
                .withLayer()
                .translationY(0f)
                .setInterpolator(interpolator)
                .setDuration(addDuration)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) = dispatchAddStarting(holder)
                    override fun onAnimationEnd(view: View) = dispatchAddFinished(holder)
                    override fun onAnimationCancel(view: View) {
                        // Puts the item back at its layout position so a cancelled add is not left
                        // off screen.
                        view.translationY = 0f
                    }
                })
        // False tells RecyclerView that no runPendingAnimations pass is needed for this item,
        // because the animation has already started.
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        ViewCompat.animate(view)
                .withLayer()
                .alpha(0f)
                .setInterpolator(interpolator)
                .setDuration(removeDuration)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) = dispatchRemoveStarting(holder)
                    override fun onAnimationCancel(view: View) {
                        view.alpha = 0f
                    }

                    override fun onAnimationEnd(view: View) {
                        dispatchRemoveFinished(holder)
                        // Alpha is restored so the holder is visible when it is reused, with or
                        // without an add animation.
                        view.alpha = 1f
                    }
                })
        return false
    }
}
