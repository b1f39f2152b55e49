/*
 * Horizontal carousel that asks its parent not to intercept once a finger has moved sideways past
 * the touch slop, and clears that request on up or cancel. Its own intercept result is always left
 * to RecyclerView.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class PostRecirculationCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * X position of the last ACTION_DOWN, used as the reference for sideways distance.
     */
    private var startX = 0f

    /**
     * Read lazily from ViewConfiguration on first use, then reused.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = Math.abs(event.x - startX)
                // Only horizontal distance counts, so a drag that stays within the slop sideways
                // leaves the parent free to intercept.
                if (diffX > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
