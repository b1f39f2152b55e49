package com.fenbelio.mobile.common.ui.view.touch

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.fenbelio.mobile.common.kotlin.distanceTo

/**
 * Slightly below the system slop, so this layout takes the gesture a little before a child would
 * start its own scroll. Example: slop 16px gives 14.8px.
 */
private const val SLOP_PERCENTAGE = .925f

/**
 * [FrameLayout] that prevents click events to propagate to its children if user made a scroll/pinch or some other action of big enough magnitude.
 */
open class ClickFilterFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /** [touchSlop] is the distance that the user's finger has to move for it to be considered a scroll.  */
  private val touchSlop: Float by lazy { ViewConfiguration.get(context).scaledTouchSlop * SLOP_PERCENTAGE }
  /**
   * One PointF reused for every gesture.
   */
  private val downEventCoord: PointF by lazy { PointF() }

  /**
   * Flag to easily prevent intercepting touch event that are not allowed to continue
   * It is set to true if the event qualifies
   */
  private var isStealingRemainingGesture: Boolean = false

  /**
   * Once this returns true, children get ACTION_CANCEL and the rest of the gesture goes to this
   * view, so the flag only matters until the next ACTION_DOWN.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Reset the flag
        isStealingRemainingGesture = false

        // Store down coord for this gesture
        downEventCoord.set(event.x, event.y)
      }

      MotionEvent.ACTION_MOVE -> {
        val distance = downEventCoord.distanceTo(event.x, event.y)

        // Check if the distance from the down event is at least the touch slop (considered too large of a gesture)
        // If it is, then prevent it continue the gesture to its children
        if (distance >= touchSlop) {
          // Sticky: moving back within the slop does not hand the gesture back.
          isStealingRemainingGesture = true
        }
      }
    }

    //  Steal the gesture if marked so
    return isStealingRemainingGesture
  }
}
