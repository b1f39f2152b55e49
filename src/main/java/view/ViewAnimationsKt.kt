/*
 * View helpers that fade views in and out, optionally hide them after fading, read the platform
 * animation durations and report attach and detach changes.
 */
package view

import android.view.View
import kotlin.math.roundToLong

public fun View.animateAlpha(alpha: Float = 1f) {
  // Cancelling first stops an earlier fade, and any pending end action from fadeOutAndHide, from
  // overriding this one.
  animate().cancel()
  if (visibility == View.INVISIBLE || visibility == View.GONE) {
    visibility = View.VISIBLE
    setAlpha(0f)
  }
  val defaultDuration = 200f
  // Duration scales with the distance left to full opacity from the current alpha, not the target:
  // at alpha 0.5 it is 100 ms, at 1 it is 0.
  val duration = (defaultDuration - this.alpha * defaultDuration).roundToLong()
  animate().setDuration(duration).alpha(alpha)
}

public fun View.fadeOutAndHide(toInvisible: Boolean = true, toGone: Boolean = false) {
  animate().cancel()
  val animator = animate().alpha(0f).setDuration(200)
  if (toInvisible || toGone) {
    animator.withEndAction { applyHideVisibility(toInvisible, toGone) }
  }
}

private fun View.applyHideVisibility(toInvisible: Boolean, toGone: Boolean) {
  if (toInvisible) visibility = View.INVISIBLE
  // If both flags are set, GONE wins because it is applied last.
  if (toGone) visibility = View.GONE
}

public val View.shortAnimationDuration: Long get() = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

public val View.mediumAnimationDuration: Long get() = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

public fun View.observeAttachState(stateChangeListener: (attached: Boolean) -> Unit) {
  addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = stateChangeListener(true)

    override fun onViewDetachedFromWindow(view: View) = stateChangeListener(false)
  })
}
