package com.fenbelio.mobile.common.ui.view.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.fenbelio.mobile.common.kotlin.fromDpToPx

private const val DEFAULT_STROKE_WIDTH_DP = 2

open class StrokeColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    @ColorInt
    var strokeColor: Int = Color.rgb(0, 0, 0) // Black= 0,0,0, white =  255,255,255
    /**
     * The default of 2 dp is converted to pixels when the view is constructed.
     */
    var strokeWidth: Float = DEFAULT_STROKE_WIDTH_DP.fromDpToPx()
    var isStrokeEnabled = true

    override fun onDraw(canvas: Canvas) {
        // Save the original settings.
        val paint = paint
        // This captures the full ColorStateList before setTextColor(strokeColor) replaces it, so
        // the fill pass restores state-dependent colors.
        val textColors = textColors

        if (isStrokeEnabled) {
            // First, draw the stroke.
            setTextColor(strokeColor)
            paint.style = Paint.Style.STROKE // Set to draw just the border.
            paint.strokeWidth = strokeWidth
            // The stroke pass is drawn first so that the fill pass covers its inner half, leaving
            // an outline around the glyphs.
            super.onDraw(canvas)
        }
        // Lastly, draw the text on top of the stroke with the original text color.
        setTextColor(textColors)
        paint.style = Paint.Style.FILL // Draw filled text across the whole area.
        super.onDraw(canvas)
    }
}
