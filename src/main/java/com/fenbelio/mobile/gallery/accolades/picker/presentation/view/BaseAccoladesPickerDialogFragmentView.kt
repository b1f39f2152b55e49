/*
 * Paints a dialog background behind its child views: a panel with rounded top corners, filled with
 * two blended gradients, plus a small handle bar centered near the top. onLayout rebuilds the
 * rects and the composed shader from the current width and height. onDraw only paints what
 * onLayout stored, so it needs a layout pass first. Subclasses place their content as children of
 * this ConstraintLayout.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromDpToPx

/**
 * Treated as dp; after conversion it rounds the panel and the handle, sets how far the panel
 * overhangs the bottom edge and sets where the vertical gradient ends.
 */
private const val CORNER_RADIUS = 24
private const val HANDLE_WIDTH_DP = 40
private const val HANDLE_HEIGHT_DP = 4
private const val HANDLE_TOP_MARGIN_DP = 8
/**
 * These fractions of the width push the horizontal gradient past both edges, so the visible part
 * stops short of the pure end colors.
 */
private const val HORIZONTAL_GRADIENT_LEFT_OFFSET_MULTIPLIER = -0.0522f
private const val HORIZONTAL_GRADIENT_RIGHT_OFFSET_MULTIPLIER = 0.0681f

/**
 * Base view for the Accolades Picker Dialog containing the shared gradient as well as the rounded rect
 * shape and handle decoration
 * */
@SuppressLint("ViewConstructor")
open class BaseAccoladesPickerDialogFragmentView(context: Context) : ConstraintLayout(context) {

    private val cornerRadius = CORNER_RADIUS.fromDpToPx()
    private val bgRect = RectF()
    private val handleRect = RectF()

    private val horizontalGradientStartColor = ContextCompat.getColor(context, R.color.accolades_picker_background_gradient_start)
    private val horizontalGradientEndColor = ContextCompat.getColor(context, R.color.accolades_picker_background_gradient_end)
    private val verticalGradientStartColor = ContextCompat.getColor(context, R.color.accolades_picker_background_gradient_vertical_start)
    private val verticalGradientEndColor = ContextCompat.getColor(context, R.color.accolades_picker_background_gradient_vertical_end)

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.accolades_picker_handle_color)
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The handle is 40 x 4 dp, placed 8 dp below the top and centered horizontally in onLayout.
     */
    private val handleWidth = HANDLE_WIDTH_DP.fromDpToPx()
    private val handleHeight = HANDLE_HEIGHT_DP.fromDpToPx()
    private val handleTopMargin = HANDLE_TOP_MARGIN_DP.fromDpToPx()

    init {
        // ConstraintLayout skips onDraw by default; this lets the background and handle be
        // painted.
        setWillNotDraw(false)

        // On API 28 and below, use a software layer for the composed gradient shader
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A ViewGroup draws its children after onDraw, so the background and handle end up behind
        // them.
        super.onDraw(canvas)
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint)
        // The handle reuses the panel's corner radius.
        canvas.drawRoundRect(handleRect, cornerRadius, cornerRadius, handlePaint)
    }

    /**
     * New shaders are allocated on each layout pass because both gradients depend on the view
     * size.
     */
    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val h = this.height
        val w = this.width

        // With w = 1000 px, the gradient runs from x = -52.2 to x = 1068.1.
        val horizontalGradient = LinearGradient(
            0f + w * HORIZONTAL_GRADIENT_LEFT_OFFSET_MULTIPLIER,
            0f,
            w.toFloat() + w * HORIZONTAL_GRADIENT_RIGHT_OFFSET_MULTIPLIER,
            0f,
            intArrayOf(
                horizontalGradientStartColor,
                horizontalGradientEndColor
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // Ends cornerRadius above the bottom of the view, so the vertical blend is complete before
        // the panel's hidden overhang.
        val verticalGradient = LinearGradient(
            0f,
            0f,
            0f,
            h.toFloat() - cornerRadius,
            intArrayOf(verticalGradientStartColor, verticalGradientEndColor),
            null,
            Shader.TileMode.CLAMP
        )
        // The vertical gradient is composited over the horizontal one, so the horizontal colors
        // show through wherever the vertical colors are translucent.
        backgroundPaint.shader = ComposeShader(horizontalGradient, verticalGradient, PorterDuff.Mode.SRC_OVER)

        // Draw the background as a rounded rect, expanding the height of the view by the corner radius.
        // This way the bottom corners are sharp
        bgRect.set(
            0f,
            0f,
            w.toFloat(),
            h.toFloat() + cornerRadius
        )

        // Add a handle drawn as a rect with corner radii, centered horizontally near the top
        handleRect.set(
            (w / 2f) - (handleWidth / 2f),
            handleTopMargin,
            (w / 2f) + (handleWidth / 2f),
            handleTopMargin + handleHeight
        )
    }
}
