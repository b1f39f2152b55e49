/*
 * Adapter for header stream items built on BaseAdapter. getItemViewType reports each item's
 * type.adapterTypeId, and onCreateViewHolder maps that id back to a Type. Every type, SPACE or
 * not, currently gets a HeaderSpaceViewHolder.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.viewholder.HeaderSpaceViewHolder

class SpacesHeaderStreamAdapter : BaseAdapter<HeaderSpacesStreamContent>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HeaderSpacesStreamContent> {
        return when (HeaderSpacesStreamContent.getTypeFromAdapterTypeId(viewType)) {
            HeaderSpacesStreamContent.Type.SPACE -> HeaderSpaceViewHolder.buildViewHolder(parent)
            // Fall back to the space view holder
            else -> HeaderSpaceViewHolder.buildViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The id returned here is the viewType that onCreateViewHolder later decodes.
        return itemList[position].type.adapterTypeId
    }
}
