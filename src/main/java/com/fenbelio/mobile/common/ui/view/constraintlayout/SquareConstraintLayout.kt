/*
 * Square ConstraintLayout, measured with the width spec on both axes.
 */
package com.fenbelio.mobile.common.ui.view.constraintlayout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that has its height match its width.
 */
class SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // The width spec stands in for the height spec, so an EXACTLY 300px width also gives a
        // 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
