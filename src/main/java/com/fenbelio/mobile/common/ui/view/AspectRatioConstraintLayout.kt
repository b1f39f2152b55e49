/*
 * A ConstraintLayout whose height always follows its width. The ratio comes from the
 * desiredAspectRatio XML attribute and defaults to 1. onMeasure then swaps the incoming height
 * spec for an exact one equal to width times that ratio.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbelio.mobile.ResourceIds
import kotlin.math.roundToInt

/**
 * A [ConstraintLayout] that attempts to achieve a certain aspect ratio.
 * Measured height will be width * desiredAspectRatio
 */
class AspectRatioConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var desiredAspectRatio: Float = ASPECT_RATIO_DEFAULT

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ResourceIds.styleable.AspectRatioConstraintLayout)

            try {
                desiredAspectRatio = typedArray.getFloat(ResourceIds.styleable.AspectRatioConstraintLayout_desiredAspectRatio, ASPECT_RATIO_DEFAULT)
            } finally {
                // recycle sits in finally so the TypedArray is released even if reading the
                // attribute throws.
                typedArray.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height constraint is discarded. For example, width 300 and ratio 0.5625
        // give 168.75, which rounds to an exact height of 169.
        val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(widthMeasureSpec).times(desiredAspectRatio).roundToInt(),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    companion object {
        private const val ASPECT_RATIO_DEFAULT = 1f
    }
}
