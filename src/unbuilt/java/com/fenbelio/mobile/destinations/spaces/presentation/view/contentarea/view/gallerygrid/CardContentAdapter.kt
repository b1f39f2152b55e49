/*
 * Supplies gallery-grid views for a list of CardContent items, choosing an image, video or
 * fallback holder per item. Each item's type becomes a view type id in getItemViewType, and
 * onCreateViewHolder turns that id back into a type to build the matching holder. Binding hands
 * the item at a position, plus any payloads, to that holder.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid

import android.view.ViewGroup

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder.ImageViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder.UnknownItemViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder.VideoViewHolder

class CardContentAdapter : BaseAdapter<CardContent>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CardContent> =
        when (CardContent.getTypeFromAdapterTypeId(viewType)) {
            CardContent.Type.IMAGE -> ImageViewHolder.buildViewHolder(parent)
            CardContent.Type.VIDEO -> VideoViewHolder.buildViewHolder(parent)

            CardContent.Type.UNKNOWN -> UnknownItemViewHolder.buildViewHolder(parent)
        }.exhaustive

    override fun getItemViewType(position: Int): Int {
        // Negative positions fall back to UNKNOWN, so they get the UnknownItemViewHolder type id.
        val type = if (position in 0..itemList.size) itemList[position].type else CardContent.Type.UNKNOWN
        return type.adapterTypeId
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CardContent>, position: Int, payloads: List<Any>) {
        // A non-empty payload list asks the holder for a partial rebind of the item; an empty list
        // means a full bind.
        if (payloads.isNotEmpty()) {
            holder.bind(itemList[position], payloads)
        } else {
            check(position in 0..itemList.size) { "position is not in itemList range" }

            holder.bind(itemList[position])
        }
    }
}
