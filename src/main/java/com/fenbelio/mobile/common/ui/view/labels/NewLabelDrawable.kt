/*
 * Draws a small fixed-size label: a rounded rectangle with a left-to-right two-colour gradient,
 * with a string resource painted in white and centred over it. The constructor sets the gradient
 * colours and corner radius on the GradientDrawable parent and builds the text paint. draw lets
 * the parent paint the background first and then draws the text, so the text always sits on top.
 */
package com.fenbelio.mobile.common.ui.view.labels

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import androidx.core.content.res.ResourcesCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.util.StringUtils
import com.fenbelio.mobile.util.UnitUtils

import kotlin.math.roundToInt

private const val WIDTH_DP = 44f
private const val HEIGHT_DP = 18f
private const val TEXT_SIZE_DP = 12f
private const val CORNER_RADIUS_DP = 4f

class NewLabelDrawable(context: Context, val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.open_sans)) :
        GradientDrawable(Orientation.LEFT_RIGHT, null) {

    val text: String by lazy {
        StringUtils.getStringFromRes(R.string.new_label_drawable_string)
    }

    private val textPaint: Paint

    init {
        colors = intArrayOf(Color.parseColor("#20BEE8"), Color.parseColor("#1BB76E"))
        cornerRadius = UnitUtils.dpToPx(CORNER_RADIUS_DP)

        textPaint = Paint().apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = UnitUtils.dpToPx(TEXT_SIZE_DP)
            this.typeface = typeface
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val xPos = bounds.width() / 2f
        // Centres the text vertically by putting the baseline half of ascent plus descent below
        // the middle. For example, height 18 with ascent -11 and descent 3 gives 9 - (-8)/2 = 13.
        val yPos = (bounds.height() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f)
        canvas.drawText(text, xPos, yPos, textPaint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Only the text paint takes the alpha, and this override leaves the gradient fill unchanged.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do nothing
    }

    override fun getIntrinsicWidth() = WIDTH_DP.fromDpToPx().roundToInt()

    override fun getIntrinsicHeight() = HEIGHT_DP.fromDpToPx().roundToInt()
}
