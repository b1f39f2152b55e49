/*
 * Displays typing progress by installing a gradient progress-bar drawable as the view's
 * background. The color and progress setters forward directly to that drawable.
 */
package com.fenbelio.mobile.aprilfools

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.fenbelio.mobile.common.ui.drawable.GradientStaggeredProgressBarDrawable

/**
 * Custom View that displays the typing progress through a [GradientStaggeredProgressBarDrawable]
 * set as its background.
 */
class ComposeCommentTypingProgressView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
	private val bgDrawable: GradientStaggeredProgressBarDrawable = GradientStaggeredProgressBarDrawable()

	init {
		// The remaining portion is transparent, so only the filled part of the bar shows.
		bgDrawable.setRemainingProgressColor(Color.TRANSPARENT)
		// As the background, the drawable is sized to the view's bounds and drawn with it.
		background = bgDrawable
	}

	fun setColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
		bgDrawable.gradientStartColor = startColor
		bgDrawable.gradientEndColor = endColor
	}

	fun setProgress(@FloatRange percentage: Float) {
		bgDrawable.progressPercentage = percentage
	}

	/**
	 * Calls the drawable's instant setter rather than assigning the property as setProgress does,
	 * so any transition tied to that assignment is skipped.
	 */
	fun setProgressInstantly(@FloatRange percentage: Float) {
		bgDrawable.setProgressPercentageInstantly(percentage)
	}
}
