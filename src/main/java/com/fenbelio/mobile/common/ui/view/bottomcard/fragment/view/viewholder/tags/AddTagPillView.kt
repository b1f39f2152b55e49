/*
 * A clickable rounded pill. It inflates its layout into itself, fills a background colour, clips
 * itself and its children to a rounded-rectangle outline, and draws a rounded border stroke in
 * onDraw. Clicks go to the optional Listener. onLayout refreshes the outline after every layout so
 * the clip follows the current size, and bind waits for a measured size before going further.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ViewAddTagPillBinding

class AddTagPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives clicks; while it is null, clicks do nothing.
     */
    var listener: Listener? = null
    /**
     * Colour resource id, resolved to an ARGB value when the paint is built; bgColor is likewise
     * an id, passed to setBackgroundResource.
     */
    private val strokeColor = R.color.blue600
    private val bgColor = R.color.lighter
    private val cornerRadius =
        context.resources.getDimensionPixelSize(R.dimen.chip_corner_radius)
            .toFloat()
    private val strokeSize =
        context.resources.getDimensionPixelSize(R.dimen.chip_stroke_size)
            .toFloat()

    /**
     * Stroke-only style, so drawRoundRect draws just the border and leaves the background visible.
     */
    private val paint =
        Paint().apply {
            color = ContextCompat.getColor(context, strokeColor)
            strokeWidth = strokeSize
            style = Paint.Style.STROKE
        }

    init {
        ViewAddTagPillBinding.inflate(LayoutInflater.from(context), this)

        outlineProvider = ClipOutlineProvider()
        clipToOutline = true
        clipChildren = true
        setBackgroundResource(bgColor)
        setOnClickListener { listener?.onAddTagClicked() }
    }

    fun bind(
        tagName: String,
        tagDisplayName: String,
    ) {
        // Defers binding until the view has a measured size.
        if (width == 0 || height == 0) {
            if (!isInLayout) {
                requestLayout()
            }

            if (!isLaidOut || isLayoutRequested) {
                // The listener removes itself before calling bind again, so each deferral fires
                // once, at the next layout, with the same arguments.
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        bind(tagName, tagDisplayName)
                    }
                })
                return
            }
            bind(tagName, tagDisplayName)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the edge of the 0..width by 0..height rectangle, so half of
        // strokeSize lies outside the view and only the inner half shows.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            cornerRadius,
            cornerRadius,
            paint,
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Without this the outline keeps the previous size, and the clip would not follow a
        // resize.
        invalidateOutline()
    }

    inner class ClipOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses the same corner radius as the border stroke, so the clip and the border line
            // up.
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    interface Listener {
        fun onAddTagClicked()
    }
}
