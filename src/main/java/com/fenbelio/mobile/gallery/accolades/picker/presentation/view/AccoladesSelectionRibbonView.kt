/*
 * Draws a text label on a ribbon band with a notched tip on each end, and can show it at once or
 * with a grow-and-fade animation. The constructor inflates the label layout and pads the view by
 * the tip width so the label sits over the band. onLayout then rebuilds all shapes from the
 * current size into reused rects and paths, and onDraw paints them in a fixed order, so nothing
 * appears before the first layout. Both text setters also change the view's own scale and alpha;
 * the animation scales around the center pivot that onLayout sets.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import kotlin.math.roundToInt

/**
 * Delay before the label starts fading in, so the label's fade trails the ribbon's own fade by 100
 * ms.
 */
private const val TEXT_FADE_IN_DELAY = 100L

/**
 * Horizontal space each tip takes at the sides; it is also the left and right padding, so the
 * label never overlaps a tip.
 */
private const val TIP_WIDTH_DP = 11
private const val TIP_HEIGHT_DP = 16
private const val RIBBON_HEIGHT_DP = 26
private const val RIBBON_RECT_CORNER_RADIUS_DP = 2
private const val TIP_CORNER_RADIUS_DP = 2
/**
 * Depth of the V notch cut into the outer end of each tip.
 */
private const val TIP_END_WIDTH_DP = 4
/**
 * Width of the darker strip drawn where each tip meets the band.
 */
private const val SHADOW_WIDTH_DP = 3

/**
 * Custom view for a ribbon with a pointed tip on each side, showing a text label.
 */
class AccoladesSelectionRibbonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val tipWidth = TIP_WIDTH_DP.fromDpToPx()
    private val tipHeight = TIP_HEIGHT_DP.fromDpToPx()
    private val ribbonHeight = RIBBON_HEIGHT_DP.fromDpToPx()
    private val shadeWidth = SHADOW_WIDTH_DP.fromDpToPx()
    private val ribbonRectCornerRadius = RIBBON_RECT_CORNER_RADIUS_DP.fromDpToPx()
    private val tipCornerRadius = TIP_CORNER_RADIUS_DP.fromDpToPx()
    private val tipEndWidth = TIP_END_WIDTH_DP.fromDpToPx()

    private val ribbonRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.accolades_selection_ribbon_color)
    }

    private val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.accolades_selection_ribbon_color)
    }

    /**
     * Painted last, over the inner ends of both tips.
     */
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.accolades_grid_item_overlay_selected_color)
    }

    private val halfRibbonHeight = ribbonHeight / 2f
    private val halfTipHeight = tipHeight / 2f

    private val ribbonRect = RectF()
    private val leftShadeRect = RectF()
    private val rightShadeRect = RectF()

    private val leftTipPath = Path()
    private val rightTipPath = Path()

    private val ribbonTextView: AppCompatTextView

    init {
        inflate(context, R.layout.accolades_selection_ribbon_view, this)
        ribbonTextView = requireViewById(R.id.ribbon_text_view)

        // Rounds only the tip path corners; the band gets its rounding from drawRoundRect instead.
        tipPaint.pathEffect = CornerPathEffect(tipCornerRadius)
        setPadding(tipWidth.roundToInt(), 0, (tipWidth.roundToInt()), 0)

        // FrameLayout skips onDraw by default, and without this the ribbon shapes would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: band first, then tips, then shade strips, so the strips cover the seam
        // between each tip and the band.
        canvas.drawRoundRect(ribbonRect, ribbonRectCornerRadius, ribbonRectCornerRadius, ribbonRectPaint)
        canvas.drawPath(leftTipPath, tipPaint)
        canvas.drawPath(rightTipPath, tipPaint)
        canvas.drawRect(leftShadeRect, shadePaint)
        canvas.drawRect(rightShadeRect, shadePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val centerY = height / 2f
        // A centered pivot makes the scaleX animation grow the ribbon outward from its middle.
        pivotX = width / 2f
        pivotY = centerY

        // Calculate the ribbon rect, spanning the width between the two tips
        ribbonRect.set(tipWidth, centerY - halfRibbonHeight, width - tipWidth, centerY + halfRibbonHeight)

        // Calculate the shade rects
        leftShadeRect.set(tipWidth - shadeWidth, centerY - halfTipHeight, tipWidth, centerY + halfTipHeight)
        // Each strip is shadeWidth wide and tipHeight tall, sitting just outside the band; with 11
        // dp tips and a 3 dp shade, the left strip spans x = 8..11 dp.
        rightShadeRect.set(ribbonRect.right, centerY - halfTipHeight, ribbonRect.right + shadeWidth, centerY + halfTipHeight)

        // Build the left tip path, reaching to the left edge of the view
        leftTipPath.reset()
        // The inner edge sits at strip left plus corner radius (10 dp in that example), which is
        // inside the strip, so the rounded inner corners are hidden under the shade.
        leftTipPath.moveTo(leftShadeRect.left + tipCornerRadius, leftShadeRect.top)
        leftTipPath.lineTo(leftShadeRect.left + tipCornerRadius, leftShadeRect.bottom)
        leftTipPath.lineTo(0f, leftShadeRect.bottom)
        // Notch point, tipEndWidth in from the outer edge at the vertical center.
        leftTipPath.lineTo(0f + tipEndWidth, leftShadeRect.centerY())
        leftTipPath.lineTo(0f, leftShadeRect.top)
        leftTipPath.lineTo(leftShadeRect.left + tipCornerRadius, leftShadeRect.top)
        leftTipPath.close()

        // Build the right tip path, reaching to the right edge of the view
        rightTipPath.reset()
        // Mirror of the left tip, measured back from the right edge of the view.
        rightTipPath.moveTo(rightShadeRect.right - tipCornerRadius, rightShadeRect.top)
        rightTipPath.lineTo(rightShadeRect.right - tipCornerRadius, rightShadeRect.bottom)
        rightTipPath.lineTo(width.toFloat(), rightShadeRect.bottom)
        rightTipPath.lineTo(width - tipEndWidth, rightShadeRect.centerY())
        rightTipPath.lineTo(width.toFloat(), rightShadeRect.top)
        rightTipPath.lineTo(rightShadeRect.right - tipCornerRadius, rightShadeRect.top)
        rightTipPath.close()
    }

    /**
     * Shows the label at once, restoring the full scale and opacity that
     * setRibbonTextAndAnimateIntoView sets to zero.
     */
    fun setRibbonText(text: String) {
        ribbonTextView.text = text
        ribbonTextView.alpha = 1f
        scaleX = 1f
        alpha = 1f
    }

    fun setRibbonTextAndAnimateIntoView(text: String) {
        ribbonTextView.text = text
        // Starts fully collapsed and transparent; the animators below bring scale and both alphas
        // back to 1.
        ribbonTextView.alpha = 0f
        scaleX = 0f
        alpha = 0f
        val interpolator = FastOutSlowInInterpolator()
        val durationMs = ResourceConstants.getAnimDurationMedium().toLong()
        this.animate()
            .scaleX(1f)
            .alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(durationMs)
            .start()

        // Uses the same duration and interpolator as the ribbon but is delayed, so the label
        // finishes fading in TEXT_FADE_IN_DELAY after the ribbon does.
        ribbonTextView.animate()
            .setStartDelay(TEXT_FADE_IN_DELAY)
            .alpha(1f)
            .setDuration(durationMs)
            .setInterpolator(interpolator)
            .start()
    }
}
