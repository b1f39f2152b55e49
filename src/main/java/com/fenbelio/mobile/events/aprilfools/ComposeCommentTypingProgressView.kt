/*
 * A plain View whose background is a gradient progress-bar drawable; its setters only forward
 * colors and fill fractions to that drawable, which does all the drawing.
 */
package com.fenbelio.mobile.events.aprilfools

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.fenbelio.mobile.common.ui.drawable.GradientStaggeredProgressBarDrawable

class ComposeCommentTypingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgDrawable: GradientStaggeredProgressBarDrawable =
        GradientStaggeredProgressBarDrawable()

    init {
        // leave the unfilled part of the bar transparent
        bgDrawable.remainingProgressColor = Color.TRANSPARENT
        background = bgDrawable
    }

    fun setColors(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int
    ) {
        bgDrawable.gradientStartColor = startColor
        bgDrawable.gradientEndColor = endColor
    }

    /**
     * Assigns the drawable's progress property, while setProgressInstantly calls its separate
     * instant setter; the helper uses the instant one only for the initial fill.
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) percentage: Float) {
        bgDrawable.progressPercentage = percentage
    }

    fun setProgressInstantly(@FloatRange(from = 0.0, to = 1.0) percentage: Float) {
        bgDrawable.setProgressPercentageInstantly(percentage)
    }
}
