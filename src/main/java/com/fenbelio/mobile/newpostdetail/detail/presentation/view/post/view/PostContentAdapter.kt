/*
 * Shows a post's detail screen as one RecyclerView list of PostContent items, with each item drawn
 * by a view holder picked from its type: media, metadata, comments, recirculation sections and a
 * banner ad. getItemViewType turns an item's type into an integer id, and onCreateViewHolder turns
 * that id back into a type and builds the matching holder. onBindViewHolder then hands the item at
 * that position to the holder. Follow-state changes and video resets are sent through
 * notifyItemChanged with a Payload object, so holders get a partial bind instead of a full one.
 * Holders are also told when they are recycled.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.bannerad.FeedBannerAdViewHolder
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.BottomSpacerLargeViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.BottomSpacerViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentErrorViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentHeaderViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentNextPageLoadingViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentsEmptyViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentsFullScreenLoadingViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.CommentsTreeSwitchViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.ImageViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.PostMetadataViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.PromotedVideoViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.SeeAllCommentsButtonViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.UnknownItemViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.VideoViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationCarouselHeaderViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationCarouselViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationEmptyItemViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationEmptyViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationErrorViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationFullWidthViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationHeaderViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationLoadingViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.PostRecirculationWaterfallViewHolder

class PostContentAdapter :
    BaseAdapter<PostContent>() {

    /**
     * Reverses the id from getItemViewType and builds one holder per PostContent.Type. The when
     * names every type, so adding a constant to PostContent.Type needs a branch here. The combined
     * result is cast to the adapter's holder type, so each builder's holder must accept
     * PostContent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PostContent> {
        val postContentType = PostContent.getTypeFromAdapterTypeId(viewType)
        return when (postContentType) {
            PostContent.Type.IMAGE -> ImageViewHolder.buildViewHolder(parent)
            PostContent.Type.VIDEO -> VideoViewHolder.buildViewHolder(parent)
            PostContent.Type.PROMOTED_VIDEO -> PromotedVideoViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_EMPTY -> CommentsEmptyViewHolder.buildViewHolder(parent)
            PostContent.Type.SPACER -> BottomSpacerViewHolder.buildViewHolder(parent)
            PostContent.Type.SPACER_LARGE -> BottomSpacerLargeViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_HEADER -> CommentHeaderViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_TREE_SWITCH ->
                CommentsTreeSwitchViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENT -> CommentViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_LOADING_NEXT_PAGE ->
                CommentNextPageLoadingViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_LOADING_FULL_SCREEN ->
                CommentsFullScreenLoadingViewHolder.buildViewHolder(parent)
            PostContent.Type.COMMENTS_ERROR -> CommentErrorViewHolder.buildViewHolder(parent)
            PostContent.Type.META -> PostMetadataViewHolder.buildViewHolder(parent)
            PostContent.Type.SEE_ALL_COMMENTS ->
                SeeAllCommentsButtonViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_HEADER ->
                PostRecirculationHeaderViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_EMPTY -> {
                PostRecirculationEmptyViewHolder.buildViewHolder(parent)
            }
            PostContent.Type.POST_RECIRCULATION_WATERFALL_ITEM ->
                PostRecirculationWaterfallViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_FULL_WIDTH_ITEM ->
                PostRecirculationFullWidthViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_LOADING ->
                PostRecirculationLoadingViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_ERROR ->
                PostRecirculationErrorViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_EMPTY_ITEM ->
                PostRecirculationEmptyItemViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_CAROUSEL_ITEM ->
                PostRecirculationCarouselViewHolder.buildViewHolder(parent)
            PostContent.Type.POST_RECIRCULATION_CAROUSEL_HEADER ->
                PostRecirculationCarouselHeaderViewHolder.buildViewHolder(parent)
            // UNKNOWN still gets its own holder, so items of that type are created and bound like
            // any other.
            PostContent.Type.UNKNOWN -> UnknownItemViewHolder.buildViewHolder(parent)
            PostContent.Type.FEED_BANNER_AD -> FeedBannerAdViewHolder.buildViewHolder(parent)
        }.exhaustive as BaseViewHolder<PostContent>
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<PostContent>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A non-empty payload list means a partial update sent by notifyItemChanged with a
        // payload, such as FollowStateChanged or VideoReset. The holder gets the item together
        // with the payloads, and the early return skips the full bind. RecyclerView may merge
        // several payloads into this list, or pass an empty list, which leads to the full bind
        // below.
        if (payloads.isNotEmpty()) {
            holder.bind(itemList[position], payloads)
            return
        }
        holder.bind(itemList[position])
    }

    /**
     * onCreateViewHolder depends on PostContent.getTypeFromAdapterTypeId mapping this id back to
     * the same type. Two types sharing an id would share one holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.adapterTypeId
    }

    /**
     * The base handling runs first, then the holder resets its own state before it is reused for
     * another position.
     */
    override fun onViewRecycled(holder: BaseViewHolder<PostContent>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * Scans the whole list on every call and counts only PostRecirculationItem instances; the
     * result is 0 when there are none.
     */
    fun getPostRecirculationItemsCount(): Int {
        return itemList.filterIsInstance<PostRecirculationItem>().size
    }

    /**
     * Only the first PostRecirculationCarouselHeader in the list is notified. The new follow state
     * goes in as a payload, so that header's holder handles it through the payload bind rather
     * than a full rebind.
     */
    fun notifyFollowStateChanged(userFollowingPostAuthor: Boolean) {
        val index = itemList.indexOfFirst { it is PostRecirculationCarouselHeader }
        notifyItemChanged(index, Payload.FollowStateChanged(userFollowingPostAuthor))
    }

    /**
     * These objects reach holders only inside the payloads list of the partial bind, where holders
     * check them by class. FollowStateChanged carries the new state, and VideoReset carries
     * nothing.
     */
    sealed class Payload {
        class FollowStateChanged(val isFollowing: Boolean)
        class VideoReset
    }

    /**
     * Notify every item that can display a video that its playback should be reset.
     */
    fun restartVideoContent() {
        // Sends a separate notification with a new VideoReset for each VIDEO or PROMOTED_VIDEO
        // position. For example, videos at positions 0 and 3 give two notifications, and no other
        // item is rebound.
        itemList.forEachIndexed { index, postContent ->
            if (postContent.type == PostContent.Type.VIDEO ||
                postContent.type == PostContent.Type.PROMOTED_VIDEO
            ) {
                notifyItemChanged(index, Payload.VideoReset())
            }
        }
    }
}
