/*
 * Shows a rounded gradient block that stands in for a grid post while it loads. bind copies the
 * placeholder's desired height, outline shape and bottom margin onto the view. onMeasure then
 * forces that height exactly, and onLayout gives the view a fresh gradient background whenever its
 * bounds change. The height starts at 0, so the view measures zero tall until the first bind.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.common.ui.view.outlineprovider.RoundedRectViewOutlineProvider

import kotlin.math.roundToInt

private const val DEFAULT_BOTTOM_MARGIN_DP = 0f
private const val FULL_WIDTH_BOTTOM_MARGIN_DP = 16f

private const val CORNER_RADIUS_DP = 3f

/**
 * [android.view.View] that is bound to a GridPostPlaceholder and shows a loading placeholder in the grid.
 */

open class GridLoadingPostPlaceholderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0) : View(context, attributeSet,
        defStyleAttr) {

    protected open var desiredHeight: Int = 0

    init {
        outlineProvider = RoundedRectViewOutlineProvider(3f.fromDpToPx())
        clipToOutline = true
    }

    open fun bind(gridPostPlaceholder: GridPostPlaceholder) {
        // Skips the layout request when the height is unchanged. Params may still be null here,
        // and then only onMeasure applies the new height.
        if (desiredHeight != gridPostPlaceholder.desiredHeight) {
            desiredHeight = gridPostPlaceholder.desiredHeight
            layoutParams?.height = gridPostPlaceholder.desiredHeight
            requestLayout()
        }

        // Full-width placeholders follow the background's outline and others a 3dp rounded
        // rectangle. The type and identity checks switch the provider only on a change, so
        // repeated binds don't allocate a new one.
        if (gridPostPlaceholder.isFullWidthPlaceholder && outlineProvider is RoundedRectViewOutlineProvider) {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            invalidateOutline()
        } else if (!gridPostPlaceholder.isFullWidthPlaceholder && outlineProvider === ViewOutlineProvider.BACKGROUND) {
            outlineProvider = RoundedRectViewOutlineProvider(3f.fromDpToPx())
            invalidateOutline()
        }

        setBottomMargin(gridPostPlaceholder.isFullWidthPlaceholder)

    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A new drawable is created only when the bounds changed, which keeps the gradient sized
        // to the current width and height.
        if (changed) {
            val drawable =
                    ImgurGradientPlaceholderDrawable()
            drawable.setBounds(0, 0, width, height)
            background = drawable
        }

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
    }

    private fun setBottomMargin(isFullWidthCard: Boolean) {
        val layoutParams = layoutParams
        // Without params yet, the call is retried through post. Null also fails the check below,
        // so nothing else happens on this pass.
        if (layoutParams == null) {
            post { setBottomMargin(isFullWidthCard) }
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (isFullWidthCard) {
                val spacing = 16f.fromDpToPx().roundToInt()
                layoutParams.bottomMargin = spacing
            } else {
                layoutParams.bottomMargin = 0f.fromDpToPx().roundToInt()
            }
        }
    }
}
