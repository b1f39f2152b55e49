/*
 * Loading placeholder whose height is its measured width times 1.18. Its bind ignores the
 * placeholder it is given.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.math.roundToInt

private const val DESIRED_ASPECT_RATIO = 1.18f

@StabilityInferred(parameters = 0)
class GridLoadingSnackPlaceholderView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : GridLoadingPostPlaceholderView(context, attrs, defStyleAttr) {

	override var desiredHeight: Int = 0

	override fun bind(gridPostPlaceholder: GridPostPlaceholder) {
		// no-op
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Desired height must be stored before the parent measures, which reads it through
		// desiredHeight.
		val desiredHeight = (MeasureSpec.getSize(widthMeasureSpec) * DESIRED_ASPECT_RATIO)
		// A 300 px width stores 354 px.
		this.desiredHeight = desiredHeight.roundToInt()

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

}
