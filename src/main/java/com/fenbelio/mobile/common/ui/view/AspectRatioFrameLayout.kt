/*
 * A FrameLayout that forces an exact width and height tied by a ratio read from the
 * expectedAspectRatio XML attribute, which defaults to 1. Here the ratio means width divided by
 * height, so a value of 2 gives a view twice as wide as it is tall. onMeasure keeps one incoming
 * size and derives the other.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenbelio.mobile.ResourceIds

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is private and only set from XML, so it stays fixed after construction.
     */
    private var expectedAspectRatio: Float = FRACTION_DEFAULT

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ResourceIds.styleable.AspectRatioFrameLayout)

            try {
                expectedAspectRatio = typedArray.getFloat(ResourceIds.styleable.AspectRatioFrameLayout_expectedAspectRatio, FRACTION_DEFAULT)
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // Only the sizes are read, so the spec modes are ignored. An UNSPECIFIED height with size
        // 0 therefore takes the first branch.
        var newHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        // Without a given height, derive it from the width; otherwise derive the width from the height
        if (newHeight == 0) {
            // Width 400 and ratio 2 give height 200, and toInt truncates any fraction. A ratio of
            // 0 gives infinity, which toInt clamps to Int.MAX_VALUE.
            newHeight = (newWidth / expectedAspectRatio).toInt()
        } else {
            // The incoming width is discarded. Height 300 and ratio 1.5 give width 450.
            newWidth = (newHeight * expectedAspectRatio).toInt()
        }

        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY)
        )
    }

    companion object {
        private const val FRACTION_DEFAULT = 1f
    }
}
