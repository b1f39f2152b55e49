/*
 * Clips a view to a rectangle with a chosen set of rounded corners. The constructor installs this
 * provider on the view and turns clipping on, so the outline applies at once, and changing
 * roundedCorner makes the view rebuild it. Outline.setRoundRect rounds all four corners. To keep
 * some corners square, the rect is stretched by the radius past those edges, which pushes their
 * curves outside the view.
 */
package com.fenbelio.mobile.common.ui.view.outlineprovider

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.common.kotlin.WeakReference

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class RoundCornerOutlineProvider(
    private val cornerRadiusPx: Float, view: View
) : ViewOutlineProvider() {
    /**
     * The property is nullable; when the delegate yields null, the setter skips invalidation.
     */
    private val viewRef: View? by WeakReference(view)

    var roundedCorner: Corner = Corner.NONE
        set(value) {
            // Setting the same corner again does not rebuild the outline.
            val changed = value != field
            field = value
            // Rebuild the outline only after the new corner is stored
            if (changed) {
                viewRef?.invalidateOutline()
            }
        }

    init {
        view.outlineProvider = this
        view.clipToOutline = true
    }

    /**
     * The top is pushed up by the radius, so only the bottom curves fall inside the view.
     */
    private fun setBottomLeftAndBottomRightRoundedCorners(view: View, outline: Outline) {
        outline.setRoundRect(
            0, (0 - cornerRadiusPx).roundToInt(), view.width, view.height, cornerRadiusPx
        )
    }

    /**
     * Top and right are stretched, so only the bottom-left curve remains.
     */
    private fun setBottomLeftRoundedCorner(view: View, outline: Outline) {
        outline.setRoundRect(
            0,
            (0 - cornerRadiusPx).roundToInt(),
            (view.width + cornerRadiusPx).roundToInt(),
            view.height,
            cornerRadiusPx
        )
    }

    /**
     * Left and top are stretched, so only the bottom-right curve remains.
     */
    private fun setBottomRightRoundedCorner(view: View, outline: Outline) {
        outline.setRoundRect(
            (0 - cornerRadiusPx).roundToInt(),
            (0 - cornerRadiusPx).roundToInt(),
            view.width,
            view.height,
            cornerRadiusPx
        )
    }

    /**
     * The right edge is stretched, so both left curves remain.
     */
    private fun setTopLeftAndBottomLeftRoundedCorners(view: View, outline: Outline) {
        outline.setRoundRect(
            0, 0, (view.width + cornerRadiusPx).roundToInt(), view.height, cornerRadiusPx
        )
    }

    /**
     * The bottom is stretched, so both top curves remain.
     */
    private fun setTopLeftAndTopRightRoundedCorners(view: View, outline: Outline) {
        outline.setRoundRect(
            0, 0, view.width, (view.height + cornerRadiusPx).roundToInt(), cornerRadiusPx
        )
    }

    /**
     * With width 100, height 50 and radius 8 this gives 0,0 to 108,58, so only the top-left curve
     * lies inside.
     */
    private fun setTopLeftRoundedCorner(view: View, outline: Outline) {
        outline.setRoundRect(
            0,
            0,
            (view.width + cornerRadiusPx).roundToInt(),
            (view.height + cornerRadiusPx).roundToInt(),
            cornerRadiusPx
        )
    }

    /**
     * The left edge is stretched, so both right curves remain.
     */
    private fun setTopRightAndBottomRightRoundedCorners(view: View, outline: Outline) {
        outline.setRoundRect(
            (0 - cornerRadiusPx).roundToInt(), 0, view.width, view.height, cornerRadiusPx
        )
    }

    /**
     * Left and bottom are stretched, so only the top-right curve remains.
     */
    private fun setTopRightRoundedCorner(view: View, outline: Outline) {
        outline.setRoundRect(
            (0 - cornerRadiusPx).roundToInt(),
            0,
            view.width,
            (view.height + cornerRadiusPx).roundToInt(),
            cornerRadiusPx
        )
    }

    override fun getOutline(view: View, outline: Outline) {
        when (roundedCorner) {
            // A square outline; clipping stays on.
            Corner.NONE -> outline.setRect(0, 0, view.width, view.height)

            Corner.ALL -> outline.setRoundRect(
                0, 0, view.width, view.height, cornerRadiusPx
            )

            Corner.TOP_LEFT -> setTopLeftRoundedCorner(view, outline)
            Corner.TOP_RIGHT -> setTopRightRoundedCorner(view, outline)
            Corner.BOTTOM_LEFT -> setBottomLeftRoundedCorner(view, outline)
            Corner.BOTTOM_RIGHT -> setBottomRightRoundedCorner(view, outline)

            Corner.TOP_LEFT_AND_TOP_RIGHT -> setTopLeftAndTopRightRoundedCorners(view, outline)
            Corner.TOP_LEFT_AND_BOTTOM_LEFT -> setTopLeftAndBottomLeftRoundedCorners(view, outline)
            Corner.TOP_RIGHT_AND_BOTTOM_RIGHT -> setTopRightAndBottomRightRoundedCorners(
                view, outline
            )

            Corner.BOTTOM_LEFT_AND_BOTTOM_RIGHT -> setBottomLeftAndBottomRightRoundedCorners(
                view, outline
            )
        }
    }

    /**
     * Represents a rounded corner. To achieve a rounded on both sides on an individual element you need to pair two together.
     * For example, if you want to just round the top corners of an element use [TOP_LEFT_AND_TOP_RIGHT]
     */
    enum class Corner {
        NONE,
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_LEFT_AND_TOP_RIGHT,
        TOP_LEFT_AND_BOTTOM_LEFT,
        TOP_RIGHT_AND_BOTTOM_RIGHT,
        BOTTOM_LEFT_AND_BOTTOM_RIGHT
    }
}
