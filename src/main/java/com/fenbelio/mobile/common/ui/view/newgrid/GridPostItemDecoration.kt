package com.fenbelio.mobile.common.ui.view.newgrid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import kotlin.math.roundToInt

/**
 * Spacing between grid items in dp.
 */
private const val GRID_SPACING_DP = 8f

/**
 * Spaces the posts of a staggered grid [GRID_SPACING_DP] apart: half of it on every side of each
 * post, so two neighbours are a full spacing apart.
 */
class GridPostItemDecoration : RecyclerView.ItemDecoration() {
    private val halfSpacingPx = (GRID_SPACING_DP / 2).fromDpToPx().roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacingPx, halfSpacingPx, halfSpacingPx, halfSpacingPx)
    }
}
