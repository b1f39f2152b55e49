/*
 * Creates view holders for post preview rows. getItemViewType hands RecyclerView each item's
 * Type.adapterTypeId. onCreateViewHolder maps that id back through
 * PostPreviewContent.getTypeFromAdapterTypeId and calls the matching holder builder. Item storage
 * in itemList comes from BaseAdapter.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.AddMediaOrTagsViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.ImageViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.TagsViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.TermsOfServiceViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.TitleHintViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.TitleViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.VideoViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.VisibilityViewHolder

class PostPreviewContentAdapter : BaseAdapter<PostPreviewContent>() {

    /**
     * The when is exhaustive over Type, so adding a Type forces a new branch here at compile time.
     * UNKNOWN throws; that happens when an id has no branch in getTypeFromAdapterTypeId or the
     * position was out of range.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PostPreviewContent> {
        val viewTypeEnum: PostPreviewContent.Type = PostPreviewContent.getTypeFromAdapterTypeId(viewType)
        return when (viewTypeEnum) {
            PostPreviewContent.Type.TITLE -> TitleViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.VISIBILITY -> VisibilityViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.TITLE_HINT -> TitleHintViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.IMAGE -> ImageViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.VIDEO -> VideoViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.ADD_MEDIA_OR_TAGS -> AddMediaOrTagsViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.TAGS -> TagsViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.TERMS_OF_SERVICE -> TermsOfServiceViewHolder.buildViewHolder(parent)
            PostPreviewContent.Type.UNKNOWN -> {
                throw RuntimeException("${PostPreviewContentAdapter::class.java.simpleName}: Unknown View Type requested")
            }
        }
    }

    /**
     * An out-of-range position yields the UNKNOWN id (-1) instead of throwing here. Creating a
     * holder for that id then throws in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList.getSafely(position)?.type?.adapterTypeId
            ?: PostPreviewContent.Type.UNKNOWN.adapterTypeId
    }
}
