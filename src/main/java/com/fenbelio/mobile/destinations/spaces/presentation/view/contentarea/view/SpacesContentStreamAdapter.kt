/*
 * Turns a list of SpacesStreamContent items into view holders, picking a holder class per item
 * type. getItemViewType reports each item's type as an integer, and onCreateViewHolder maps that
 * integer back to a Type to choose a holder. Binding and list storage come from BaseAdapter, which
 * supplies itemList.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view

import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.DailyGamesSpaceViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.FeedSpaceViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.GallerySpaceViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.SnacksSpaceViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.TagSpaceViewHolder

class SpacesContentStreamAdapter : BaseAdapter<SpacesStreamContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SpacesStreamContent> {
        // The viewType received here is the adapterTypeId returned by getItemViewType, so
        // getTypeFromAdapterTypeId must map each id back to the same Type. Any type without a
        // branch, such as an unknown id, throws a RuntimeException that names the offending id.
        when (SpacesStreamContent.getTypeFromAdapterTypeId(viewType)) {
            SpacesStreamContent.Type.GALLERY -> return GallerySpaceViewHolder.buildViewHolder(parent)
            SpacesStreamContent.Type.FOLLOWING -> return FeedSpaceViewHolder.buildViewHolder(parent)
            SpacesStreamContent.Type.TAG -> return TagSpaceViewHolder.buildViewHolder(parent)
            SpacesStreamContent.Type.DAILY_GAME -> return DailyGamesSpaceViewHolder.buildViewHolder(parent)
            SpacesStreamContent.Type.SNACKS -> return SnacksSpaceViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException(SpacesContentStreamAdapter::class.java.simpleName + ": Not expecting type ID " + viewType)
        }
    }

    /**
     * The id comes from the item's Type, so every item of one type shares a view type and can
     * reuse that type's holders.
     */
    override fun getItemViewType(position: Int): Int =
        itemList[position].type.adapterTypeId
}
