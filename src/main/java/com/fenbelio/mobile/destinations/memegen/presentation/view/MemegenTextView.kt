/*
 * Draws the text plus an optional thin white bar at a chosen character offset, and reports where
 * the last touch went down whenever the view is clicked. Setting selectedOffset recomputes the
 * bar's rectangle from the text layout, while isShowingCursor only controls whether onDraw paints
 * it. The layout is null before the first layout pass, so a one-shot layout listener computes the
 * rectangle once a layout exists.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.view.textview.StrokeColorTextView

/**
 * Extends [StrokeColorTextView] to provide a click event coordinate hook and the ability to display a text cursor for
 * a selected offset.
 */
class MemegenTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        StrokeColorTextView(context, attrs) {

    /**
     * The listener receives the shared downPoint instance itself, so its values change on the next
     * DOWN; copy them if they must be kept.
     */
    var clickEventCoordListener: ((PointF) -> Unit)? = null

    var selectedOffset: Int = 0
        set(value) {
            val oldOffset = field
            field = value
            if (oldOffset != value) {
                // The rectangle is only recomputed on a real change, so assigning the same offset
                // again does nothing.
                onSelectedOffsetChange()
            }
        }

    var isShowingCursor: Boolean = false
        set(value) {
            val wasShowingCursor = field
            field = value
            if (wasShowingCursor != value) {
                invalidate()
            }
        }

    private val downPoint: PointF = PointF(0f, 0f)

    private val cursorRect: RectF = RectF()

    private val cursorPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = android.graphics.Color.WHITE
        }
    }

    init {
        isClickable = true
        isSoundEffectsEnabled = false

        setOnClickListener {
            clickEventCoordListener?.invoke(downPoint)
        }

        // Position the cursor once, after the first layout pass has produced a text layout.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so it runs on the first layout only; later
                // offset changes go through the selectedOffset setter instead.
                v.removeOnLayoutChangeListener(this)
                onSelectedOffsetChange()
            }
        })
    }

    private fun onSelectedOffsetChange() {
        layout?.let {
            val lineCount = it.lineCount
            val cursorLine = it.getLineForOffset(selectedOffset)
            val cursorLineTop = it.getLineTop(cursorLine).toFloat()
            val cursorLineBottom = it.getLineBottom(cursorLine).toFloat()
            // Example with line top 0, bottom 60, baseline 48 and ascent -40: (60 - 0 - (48 - (-40
            // + 60))) / 2 = (60 - 28) / 2 = 16, so the bar spans 16 to 44 before adjustY is added.
            val offsetHeight =
                (cursorLineBottom - cursorLineTop - (it.getLineBaseline(cursorLine) - (it.getLineAscent(cursorLine) + cursorLineBottom))) / 2f
            val cursorX = it.getPrimaryHorizontal(selectedOffset)
            // With a single line of text the bar moves down by a quarter of the view height, for
            // example 50px in a 200px tall view; multi-line text is not shifted.
            val adjustY = if (lineCount == 1) height.toFloat() / 4f else 0f
            // The bar is 2dp wide, centred on the horizontal position of the offset.
            cursorRect.set(
                cursorX - 1.fromDpToPx(),
                cursorLineTop + offsetHeight + adjustY,
                cursorX + 1.fromDpToPx(),
                cursorLineBottom - offsetHeight + adjustY
            )
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShowingCursor) {
            canvas.drawRect(cursorRect, cursorPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Capture the latest DOWN event coordinates, these are handed to the click listener.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The base class fires the click during this same gesture, after DOWN, so the click
            // listener reads the point recorded here.
            downPoint.set(event.x, event.y)
        }

        return super.onTouchEvent(event)
    }
}
