/*
 * Gives a ConstraintLayout rounded corners by installing an outline provider with a rounded
 * rectangle and clipping the view to that outline. The radius comes from a styled attribute and
 * falls back to the app's default corner radius.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.ResourceIds

open class RoundedCornersConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private class RoundCornerOutlineProvider(
        val cornerRadius: Float = ResourceConstants.getDefaultCornerRoundingRadius().toFloat()
    ) : ViewOutlineProvider() {

        /**
         * Reads the view's size on each call, so the rounded rectangle covers the whole of the
         * current bounds.
         */
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = view.height
            outline.setRoundRect(0, 0, width, height, cornerRadius)
        }
    }

    init {
        // Skipped in the layout editor preview, where the view draws with square corners.
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(
                attrs, ResourceIds.styleable.RoundedCornersConstraintLayout, defStyleAttr, 0
            )

            val cornerRadius = try {
                typedArray.getDimension(
                    0,
                    ResourceConstants.getDefaultCornerRoundingRadius().toFloat()
                )
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading the dimension
                // throws.
                typedArray.recycle()
            }

            outlineProvider = RoundCornerOutlineProvider(cornerRadius)
            clipToOutline = true
        }
    }
}
