/*
 * Extends a rounded-corner ConstraintLayout to show an accolade: a gradient border made of equal
 * padding plus a GradientDrawable background, and a badge icon loaded by Glide that sticks out
 * past the top-left corner. setAccoladeData is the entry point. A missing URL undoes every change
 * and clears hasAddedAccoladeData. Otherwise it normalizes the border colors and calls
 * setupAccoladeCardBorders before setupAccoladeIcon. That order matters because the border check
 * reads hasAddedAccoladeData before setupAccoladeIcon sets it to true.
 */
package com.fenbelio.mobile.gallery.accolades

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.toColorInt
import com.fenbelio.mobile.common.model.posts.PostAccoladeData
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.UnitUtils

private const val ACCOLADE_HEIGHT_DP = 42f
private const val ACCOLADE_WIDTH_DP = 38f
private const val ACCOLADE_ICON_PADDING_DP = 3f

private const val ACCOLADE_CARD_BORDERS_SIZE_DP = 3f

private const val ACCOLADE_OVERLAP_SIZE_DP = 5f

open class AccoladeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RoundedCornersConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * True while the icon view is attached; the null branch resets it so the next accolade adds
     * the icon again.
     */
    private var hasAddedAccoladeData = false
    /**
     * Last URL handed to Glide; a new load starts only when the URL differs.
     */
    private var accoladeUrl: String? = null
    private var accoladeBorderColors: List<String> = emptyList()

    /**
     * Created once on first access and reused across later removals and additions.
     */
    private val accoladeIconView: ImageView by lazy { createAccoladeIconView(context) }

    private fun createAccoladeIconView(context: Context): ImageView {
        return ImageView(context).apply {
            id = ViewCompat.generateViewId()
            // Sizes are converted to whole pixels; the drawable gets matching bounds so that its
            // paths fit the icon size before layout.
            val width = UnitUtils.dpToPx(ACCOLADE_WIDTH_DP).toInt()
            val height = UnitUtils.dpToPx(ACCOLADE_HEIGHT_DP).toInt()
            val padding = UnitUtils.dpToPx(ACCOLADE_ICON_PADDING_DP).toInt()

            layoutParams = ViewGroup.LayoutParams(width, height)
            background = AccoladeBadgeBackgroundDrawable().apply {
                setBounds(0, 0, width, height)
            }
            // Padding of 3dp, the same as the drawable's rim size, keeps the loaded image inside
            // the badge rim.
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun setupAccoladeCardBorders(borderColors: List<String>) {
        // Rebuilds the border when no accolade is shown yet, or when the colors differ in count or
        // order from accoladeBorderColors.
        val hasBorderChanges = !hasAddedAccoladeData ||
            accoladeBorderColors.size != borderColors.size ||
            accoladeBorderColors.withIndex().any { (i, color) -> color != borderColors[i] }
        if (hasBorderChanges) {
            // Outline clipping is turned off so that the icon can draw outside the rounded
            // outline.
            clipToOutline = false

            val padding = UnitUtils.dpToPx(ACCOLADE_CARD_BORDERS_SIZE_DP).toInt()
            // Equal padding leaves a 3dp ring around the children where the gradient background
            // shows as the border.
            setPadding(padding, padding, padding, padding)

            // Each string is parsed to a color int, for example "#000000" for the fallback.
            val colors = IntArray(borderColors.size) { index ->
                borderColors[index].toColorInt()
            }

            val cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius()
            // The gradient is vertical, and its corners use the default rounding radius.
            background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                this.cornerRadius = cornerRadius.toFloat()
            }
        }
    }

    private fun setupAccoladeIcon(url: String) {
        // Adds and positions the icon only once per shown accolade.
        if (!hasAddedAccoladeData) {
            hasAddedAccoladeData = true

            addView(accoladeIconView)

            // A negative offset places the icon 5dp above and left of the layout's origin; it
            // stays visible because clipping to padding and outline is off.
            val overlapSize = -UnitUtils.dpToPx(ACCOLADE_OVERLAP_SIZE_DP)
            accoladeIconView.x = overlapSize
            accoladeIconView.y = overlapSize
        }

        if (accoladeUrl != url) {
            accoladeUrl = url

            Glide.with(context)
                .load(accoladeUrl)
                .into(accoladeIconView)
        }
    }

    /**
     * Sets up a multi-layer layout with custom borders and an accolade ImageView icon (for each post).
     */
    fun setAccoladeData(accoladeData: PostAccoladeData?) {
        // A null accoladeData or a null url both remove the accolade and restore plain clipping,
        // padding and background.
        if (accoladeData?.url == null) {
            clipToPadding = true
            clipToOutline = true
            removeView(accoladeIconView)
            setPadding(0, 0, 0, 0)
            background = null
            hasAddedAccoladeData = false
        } else {
            // Lets children draw into the padding, which the overlapping icon needs.
            clipToPadding = false

            // Guarantees at least two colors: an empty or null list becomes two blacks, and a
            // single color is doubled to give a flat border. Both cases are reported through
            // CrashlyticsUtils first.
            val borderColors = when {
                accoladeData.borderColors.isNullOrEmpty() -> {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                        throwableMessage = "Incomplete API Data - Missing gallery accolade border colors!"
                    )
                    listOf("#000000", "#000000")
                }
                accoladeData.borderColors.size == 1 -> {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                        throwableMessage = "Incomplete API Data - Gallery accolades borders should have a gradient with 2 or more colors."
                    )
                    // Fallback to static border color
                    listOf(accoladeData.borderColors[0], accoladeData.borderColors[0])
                }
                else -> {
                    accoladeData.borderColors
                }
            }

            setupAccoladeCardBorders(borderColors)
            setupAccoladeIcon(accoladeData.url)
        }
    }
}
