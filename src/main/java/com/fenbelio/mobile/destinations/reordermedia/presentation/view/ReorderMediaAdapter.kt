/*
 * Turns a list of ReorderMediaContent rows into view holders. getItemViewType reports each row's
 * Type id, and RecyclerView passes that id back to onCreateViewHolder, which maps it to a Type and
 * builds a title or media holder.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.viewholder.MediaEntryViewHolder
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.viewholder.TitleHeaderViewHolder

@StabilityInferred(parameters = 8)
class ReorderMediaAdapter : BaseAdapter<ReorderMediaContent>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ReorderMediaContent> {
        // Only ids 0 and 1 map to a holder; any other id resolves to UNKNOWN and falls to the
        // throwing branch.
        return when (ReorderMediaContent.getTypeFromAdapterTypeId(viewType)) {
            ReorderMediaContent.Type.TITLE -> TitleHeaderViewHolder.buildViewHolder(parent)
            ReorderMediaContent.Type.MEDIA -> MediaEntryViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("Unknown content type found")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each subclass fixes its Type in the constructor, so the view type follows from the row's
        // class alone.
        return itemList[position].type.adapterTypeId
    }
}
