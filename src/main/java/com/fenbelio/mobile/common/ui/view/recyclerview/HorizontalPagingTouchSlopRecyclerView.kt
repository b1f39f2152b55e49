package com.fenbelio.mobile.common.ui.view.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/*
 * A recyclerview that offers horizontal paging behavior with a doubled paging touch slop.
 * Horizontal moves between the default and the doubled slop are held at the last x position
 * seen within the default slop.
 */
open class HorizontalPagingTouchSlopRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Twice the platform paging slop. Horizontal moves whose distance from the down point falls
     * between one and two slops are held. For example, with a slop of 16 px, moves of 16 to 31 px
     * are held.
     */
    private val desiredTouchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop * 2
    private val defaultTouchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop
    private val downPoint: PointF = PointF()
    private var lastMoveEventXWithinSlop: Float = 0f

    private fun onInterceptedDownEvent(event: MotionEvent): Boolean {
        // Every move in the gesture measures its distance from this point, so it must be set
        // before any move arrives.
        downPoint.set(event.x, event.y)
        lastMoveEventXWithinSlop = event.x
        return super.onInterceptTouchEvent(event)
    }

    private fun onInterceptedMoveEvent(event: MotionEvent): Boolean {
        // Rounded to whole pixels and compared without sign against the integer slops, so left and
        // right moves are treated alike.
        val deltaX = (downPoint.x - event.x).roundToInt()
        return deltaX.absoluteValue.let { distance ->
            if (distance < desiredTouchSlop && distance >= defaultTouchSlop) {
                // We might consider this event still "within" the slop region and need to restrict
                // it. Force this event to its last provided x position
                val heldEvent = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        lastMoveEventXWithinSlop,
                        event.y,
                        event.metaState
                    )
                val intercepted = super.onInterceptTouchEvent(heldEvent)
                heldEvent.recycle()
                intercepted
            } else {
                // Only moves outside the held band update the last x, so a held move replays the x
                // last seen before the band was entered.
                lastMoveEventXWithinSlop = event.x
                super.onInterceptTouchEvent(event)
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onInterceptedDownEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onInterceptedMoveEvent(event)
            }
            else -> super.onInterceptTouchEvent(event)
        }
}
