/*
 * Turns each selection item's Type into a view holder: getItemViewType maps a position to
 * Type.adapterTypeId, and onCreateViewHolder maps that id back to a Type and then to a holder.
 * When getSafely yields null for a position, the id falls back to -1, which maps to UNKNOWN and
 * makes onCreateViewHolder throw.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.view.ViewGroup

import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.memegen.presentation.view.viewholder.CameraRollOptionViewHolder
import com.fenbelio.mobile.destinations.memegen.presentation.view.viewholder.MemeItemViewHolder

private const val UNKNOWN_ITEM_VIEW_TYPE = -1

/**
 * RecyclerView Adapter for showing the meme list.
 *
 * @see MemegenSelectionContent
 */
class MemegenSelectionAdapter : BaseAdapter<MemegenSelectionContent>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<MemegenSelectionContent> {
        // Only MEME and CAMERA_ROLL have holders, and any other id ends in the RuntimeException
        // below.
        return when (MemegenSelectionContent.Type.getTypeFromAdapterTypeId(viewType)) {
            MemegenSelectionContent.Type.MEME -> MemeItemViewHolder.buildViewHolder(parent)
            MemegenSelectionContent.Type.CAMERA_ROLL -> CameraRollOptionViewHolder.buildViewHolder(
                    parent)
            else -> throw RuntimeException("${MemegenSelectionAdapter::class.java.simpleName}: Unknown item view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList.getSafely(position)?.type?.adapterTypeId ?: UNKNOWN_ITEM_VIEW_TYPE
    }

}
