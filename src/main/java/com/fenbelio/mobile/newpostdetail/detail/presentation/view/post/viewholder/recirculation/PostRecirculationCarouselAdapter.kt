/*
 * Supplies view holders for the post recirculation carousel, choosing one from each item's type.
 * getItemViewType returns the item's type adapterTypeId, and onCreateViewHolder maps that id back
 * through getTypeFromAdapterTypeId to pick a post holder or a view-more holder.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent.Type.POST
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent.Type.UNKNOWN
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent.Type.VIEW_MORE

class PostRecirculationCarouselAdapter : BaseAdapter<PostRecirculationCarouselContent>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PostRecirculationCarouselContent> {
        // An id that maps to UNKNOWN makes creation throw, so every item in the list needs a POST
        // or VIEW_MORE type.
        return when (val type = PostRecirculationCarouselContent.getTypeFromAdapterTypeId(viewType)) {
            POST -> PostRecirculationCarouselPostViewHolder.buildViewHolder(parent)
            VIEW_MORE -> PostRecirculationCarouselViewMoreViewHolder.buildViewHolder(parent)
            UNKNOWN -> throw RuntimeException("Unknown Post Recirculation Type!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Reads itemList directly, so position must be within its bounds.
        val item = itemList[position]
        return item.type.adapterTypeId
    }
}
