/*
 * Shared base for the meme selection grid cells, which rounds the outer top corners of the first
 * row. Each bind picks one corner from the cell's adapter position and the span count resource. It
 * sets that corner on a RoundCornerOutlineProvider built once for the root view.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view.viewholder

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.outlineprovider.RoundCornerOutlineProvider
import com.fenbelio.mobile.common.ui.view.outlineprovider.RoundCornerOutlineProvider.Corner
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenSelectionContent

internal open class MemegenCornerRoundingViewHolder(
    binding: ViewBinding
) : BaseViewHolder<MemegenSelectionContent>(binding.root) {

    /**
     * 12 dp is converted to pixels once per holder.
     */
    private val topCornerItemsRadiusPx = MEMEGEN_TOP_CORNER_ITEMS_CORNER_RADIUS_DP.fromDpToPx()
    private val numSpans = binding.root.resources.getInteger(R.integer.memegen_span_count)
    /**
     * Built lazily, on first bind.
     */
    private val outlineProvider: RoundCornerOutlineProvider by lazy {
        RoundCornerOutlineProvider(topCornerItemsRadiusPx, binding.root)
    }

    /**
     * Rounds the top-left corner of the first item and the top-right corner of the last item
     * of the first row; all other items get no rounded corner.
     *
     * @see [RoundCornerOutlineProvider.Corner]
     */
    @CallSuper
    override fun bind(content: MemegenSelectionContent) {
        // With span count 3, position 0 gets TOP_LEFT, position 2 gets TOP_RIGHT, and positions 1
        // and 3 onward get NONE. With span count 1, position 0 matches the first branch and gets
        // only TOP_LEFT.
        when (bindingAdapterPosition) {
            0 -> outlineProvider.roundedCorner = Corner.TOP_LEFT
            numSpans - 1 -> outlineProvider.roundedCorner = Corner.TOP_RIGHT
            else -> outlineProvider.roundedCorner = Corner.NONE
        }
    }
}

private const val MEMEGEN_TOP_CORNER_ITEMS_CORNER_RADIUS_DP = 12
