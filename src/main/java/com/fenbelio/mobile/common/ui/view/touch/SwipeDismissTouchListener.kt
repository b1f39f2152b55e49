/*
 * Drives a horizontal swipe-to-dismiss gesture from raw touch events on one view. DOWN records the
 * start X and creates a velocity tracker, and a non-null tracker marks a gesture in progress. MOVE
 * slides and fades the view once the drag passes the touch slop. UP decides between a slide-out
 * dismissal, a snap-back or a click, then resets all gesture state. CANCEL snaps the view back.
 * The dismiss callback runs only after the slide-out animation ends.
 */
package com.fenbelio.mobile.common.ui.view.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import com.fenbelio.mobile.ResourceConstants

/**
 * A [View.OnTouchListener] that makes the given view dismissable by swiping it horizontally.
 * The view is dismissed when dragged past half its width or flung fast enough;
 * a touch without a swipe performs a click.
 */
class SwipeDismissTouchListener(
  private val view: View, // The view about which we will work
  private val onDismissCallback: () -> Unit
) : View.OnTouchListener {

  // Fixed properties
  private var animationTime: Long = 0
  private var slop = 0
  private var minFlingVelocity = 0
  private var maxFlingVelocity = 0

  private var downX = 0f
  private var isSwiping = false
  private var velocityTracker: VelocityTracker? = null
  private var translationX = 0f

  init {
    // This single duration is used for the slide-out animation and both snap-back animations.
    animationTime = ResourceConstants.getAnimDurationShort().toLong()
    val vc = ViewConfiguration.get(view.context)
    slop = vc.scaledTouchSlop
    minFlingVelocity = vc.scaledMinimumFlingVelocity
    maxFlingVelocity = vc.scaledMaximumFlingVelocity
  }

  private fun performDismiss() {
    view.translationX = 0f
    onDismissCallback()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    // Offset because the view is translated during swipe
    motionEvent.offsetLocation(translationX, 0f)
    val viewWidth: Int = view.width
    if (view.isClickable) {
      when (motionEvent.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          downX = motionEvent.rawX

          // A fresh tracker is created for each gesture, and its presence gates the UP, CANCEL and
          // MOVE branches.
          velocityTracker = VelocityTracker.obtain()
          velocityTracker?.addMovement(motionEvent)
          // Forwards DOWN so the view can show its pressed state and start long-press detection.
          view.onTouchEvent(motionEvent)
          return true
        }

        MotionEvent.ACTION_UP -> {
          velocityTracker?.let { velocityTracker ->
            val deltaX: Float = motionEvent.rawX - downX
            velocityTracker.addMovement(motionEvent)
            // Units of 1000 give pixels per second, which matches the ViewConfiguration fling
            // limits.
            velocityTracker.computeCurrentVelocity(1000)
            val velocityX = Math.abs(velocityTracker.xVelocity)
            val velocityY = Math.abs(velocityTracker.yVelocity)

            // Dismiss if we reached half the width of the view
            val dismiss: Boolean
            val dismissRight: Boolean

            when {
              // Example: with a width of 400 and a deltaX of -250, |-250| > 200, so the view is
              // dismissed to the left.
              Math.abs(deltaX) > viewWidth / 2f -> {
                dismiss = true
                dismissRight = deltaX > 0f
              }

              // A fling needs a horizontal speed within [min, max] that also beats the vertical
              // speed. For example, xVelocity 3000 with yVelocity 500 qualifies, and the direction
              // comes from the signed xVelocity.
              minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX -> {
                dismiss = true
                dismissRight = velocityTracker.xVelocity > 0f
              }

              else -> {
                dismiss = false
                dismissRight = false
              }
            }

            if (dismiss) {
              // Dismiss
              ViewCompat.animate(view)
                .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                .alpha(0f)
                .setDuration(animationTime)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                  // performDismiss resets the translation, but alpha stays at 0 from the
                  // animation.
                  override fun onAnimationEnd(view: View) {
                    performDismiss()
                  }
                })
            } else if (isSwiping) {
              // Cancel
              ViewCompat.animate(view).translationX(0f).alpha(1f).setDuration(animationTime).setListener(null)
            } else {
              // No dismissal and no drag past the slop, so the touch counts as a tap.
              view.performClick()
            }
            // Releases the view's pressed state and pending long-press without a second click.
            val cancelEvent = MotionEvent.obtain(motionEvent)
            cancelEvent.action = MotionEvent.ACTION_CANCEL
            view.onTouchEvent(cancelEvent)
            cancelEvent.recycle()
            // Clearing the tracker makes any stray MOVE or UP before the next DOWN fall through
            // the let blocks.
            velocityTracker.recycle()
            this.velocityTracker = null
            translationX = 0f
            downX = 0f
            isSwiping = false
          }
        }

        MotionEvent.ACTION_CANCEL -> {
          velocityTracker?.let { velocityTracker ->
            view.onTouchEvent(motionEvent)
            ViewCompat.animate(view).translationX(0f).alpha(1f).setDuration(animationTime).setListener(null)
            velocityTracker.recycle()
            this.velocityTracker = null
            translationX = 0f
            downX = 0f
            isSwiping = false
          }
        }

        MotionEvent.ACTION_MOVE -> {
          velocityTracker?.let { velocityTracker ->
            velocityTracker.addMovement(motionEvent)
            val deltaX: Float = motionEvent.rawX - downX
            // Set on every MOVE, even before the slop is reached, so scrolling parents cannot take
            // over the horizontal drag.
            view.parent.requestDisallowInterceptTouchEvent(true)

            // Once set, isSwiping stays true until UP or CANCEL, even if the finger returns within
            // the slop.
            if (Math.abs(deltaX) > slop) {
              isSwiping = true
            }

            if (isSwiping) {
              translationX = deltaX
              view.translationX = deltaX
              // Fades linearly to 0 at half the width. For example, a deltaX of 100 on a width of
              // 400 gives 1 - 0.5 = 0.5.
              view.alpha =
                Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth))
              return true
            }
          }
        }
      }
      // Clickable views consume every event, including moves under the slop.
      return true
    }
    // Non-clickable views get no swipe handling, and the event is left unconsumed.
    return false
  }
}
