/*
 * Draws nothing itself: its background is a GradientStaggeredProgressBarDrawable, and the color
 * and progress setters forward to it.
 */
package com.fenbelio.mobile.aprilfools2023

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.fenbelio.mobile.common.ui.drawable.GradientStaggeredProgressBarDrawable

class ComposeCommentTypingProgressView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
    private val bgDrawable = GradientStaggeredProgressBarDrawable()

    init {
        // Leaves the unfilled remainder transparent, so whatever lies behind the view shows past
        // the progress point.
        bgDrawable.setRemainingProgressColor(Color.TRANSPARENT)
        background = bgDrawable
    }

    fun setColors(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int
    ) {
        bgDrawable.setGradientStartColor(startColor)
        bgDrawable.setGradientEndColor(endColor)
    }

    // Differs from setProgressInstantly only in which drawable call it makes; the 0 to 1 range is
    // annotated but not clamped here.
    fun setProgress(
        @FloatRange(from = 0.0, to = 1.0)
        percentage: Float
    ) {
        bgDrawable.setProgressPercentage(percentage)
    }

    fun setProgressInstantly(
        @FloatRange(from = 0.0, to = 1.0)
        percentage: Float
    ) {
        bgDrawable.setProgressPercentageInstantly(percentage)
    }
}
