/*
 * Turns tag grid items into view holders. getItemViewType reports each item's Type.adapterTypeId,
 * and that id comes back as viewType in onCreateViewHolder. There it is mapped to a Type with
 * TagContent.getTypeFromAdapterTypeId, and the matching holder is built. Both methods depend on
 * the id table in TagContent, so a new Type needs an id there, a reverse mapping and a branch
 * here.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridAdapter
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.HeadlinerAdViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.LoadingPageViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.PostPlaceholderViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.TagHeaderPlaceholderViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.TagHeaderViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.TagPostViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.TagSortPlaceholderViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.TagSortViewHolder
import com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder.UnknownItemViewHolder

class TagAdapter : BaseGridAdapter<TagContent>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TagContent> {
        val type = TagContent.getTypeFromAdapterTypeId(viewType)
        // Each Type except UNKNOWN has its own holder. An id with no mapping, such as 42, becomes
        // UNKNOWN, reaches the else branch and gets UnknownItemViewHolder.
        return when (type) {
            TagContent.Type.TAG_INFO -> TagHeaderViewHolder.buildViewHolder(parent)
            TagContent.Type.TAG_POSTS_SORT -> TagSortViewHolder.buildViewHolder(parent)
            TagContent.Type.POST -> TagPostViewHolder.buildViewHolder(parent)
            TagContent.Type.LOADING_PAGE -> LoadingPageViewHolder.buildViewHolder(parent)
            TagContent.Type.POST_PLACEHOLDER -> PostPlaceholderViewHolder.buildViewHolder(parent)
            TagContent.Type.INFO_PLACEHOLDER -> TagHeaderPlaceholderViewHolder.buildViewHolder(parent)
            TagContent.Type.SORT_PLACEHOLDER -> TagSortPlaceholderViewHolder.buildViewHolder(parent)
            TagContent.Type.TAG_HEADLINER -> HeadlinerAdViewHolder.buildViewHolder(parent)
            else -> UnknownItemViewHolder.buildViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // position must index itemList from BaseGridAdapter. The id depends only on the item's
        // Type, so every post item reports the same view type, 2.
        return itemList[position].type.adapterTypeId
    }
}
