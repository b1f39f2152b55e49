/*
 * Shows a stream of PostStreamContent items as posts, AppLovin ad pages or a loading screen, each
 * with its own view holder. getItemViewType gives each item's type id, and onCreateViewHolder maps
 * that id back to a holder builder. The notify methods find a post by its id and call
 * notifyItemChanged with a Payload. That call reaches onBindViewHolder with a non-empty payload
 * list, so the holder does a partial bind instead of a full one.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream

import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.MediaContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder.AppLovinAdViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder.LoadingPostsViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder.PostViewHolder

class PostStreamAdapter : BaseAdapter<PostStreamContent>() {

    /**
     * Created once with the adapter and handed to every AppLovin ad holder it builds, so all ad
     * pages share this one instance.
     */
    private val interstitialAnalytics = InterstitialAnalytics()

    override fun onBindViewHolder(
        holder: BaseViewHolder<PostStreamContent>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty list carries the Payload objects sent by the notify methods below, and the
        // holder applies only those updates. An empty list means a full bind of the item at that
        // position.
        if (payloads.isEmpty().not()) {
            val newItem = itemList[position]
            holder.bind(newItem, payloads)
        } else {
            holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PostStreamContent> {
        // viewType is the adapterTypeId returned by getItemViewType, so every type must map back
        // through getTypeFromAdapterTypeId. An id that maps to UNKNOWN makes creation throw.
        return when (PostStreamContent.getTypeFromAdapterTypeId(viewType)) {
            PostStreamContent.Type.POST -> PostViewHolder.buildViewHolder(parent)
            PostStreamContent.Type.APPLOVIN_AD_POST -> AppLovinAdViewHolder.buildViewHolder(parent,interstitialAnalytics)
            PostStreamContent.Type.LOADING_POSTS_SCREEN -> LoadingPostsViewHolder.buildViewHolder(parent)
            PostStreamContent.Type.UNKNOWN -> throw RuntimeException(
                "${PostStreamAdapter::class.java.simpleName}: Found" +
                        " unknown view type ID: $viewType"
            )
        }.exhaustive
    }

    override fun onViewRecycled(holder: BaseViewHolder<PostStreamContent>) {
        super.onViewRecycled(holder)
        // Runs after the base recycling step and gives the holder its own hook each time
        // RecyclerView recycles it.
        holder.onRecycled()
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.adapterTypeId
    }

    fun notifyDoubleTap(postId: String) {
        // Ad and loading items fail the type check, so only post items can match; if several posts
        // share the id, only the first one is updated.
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.DoubleTap())
    }

    fun notifyEmeraldSubscribed(postId: String) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.SubscribedToEmerald())
    }

    fun notifyPostMetadataChanged(postId: String) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.MetadataUpdate())
    }

    fun notifyPromptFollowing(postId: String) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.PromptFollowing())
    }

    fun notifyScrollPositionChanged(postId: String, position: Int) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.ScrollPositionUpdate(position))
    }

    /**
     * The pair holds the post id first and the comment id second.
     */
    fun notifyScrollToComments(scrollToComment: Pair<String, Long>) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == scrollToComment.first
        }

        notifyItemChanged(
            postItemPosition,
            Payload.ScrollToComments(scrollToComment.second)
        )
    }

    fun notifyScrollToMediaItem(postId: String, mediaId: String) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        // Only read itemList[postItemPosition] when the post was found within the list bounds.
        if (postItemPosition >= 0 && postItemPosition < itemList.size) {
            // The cast holds because the indexOfFirst predicate above only matches
            // PostStreamPostContent items.
            val postItem = itemList[postItemPosition] as PostStreamPostContent
            // The index of the matching media item inside the post becomes the scroll position.
            // For example, a match on the third media content gives 2.
            val scrollPosition = postItem.postMediaContentItems.indexOfFirst {
                it is MediaContent && it.mediaId == mediaId
            }

            // Unlike notifyScrollPositionChanged, this passes itemOnTop = true.
            notifyItemChanged(
                postItemPosition,
                Payload.ScrollPositionUpdate(scrollPosition, itemOnTop = true)
            )
        }
    }

    fun notifyVideoCheck(postId: String) {
        val postItemPosition = itemList.indexOfFirst {
            it is PostStreamPostContent && it.postId == postId
        }

        notifyItemChanged(postItemPosition, Payload.VideoUpdate())
    }

    /**
     * Update kinds sent as notifyItemChanged payloads. Holders tell them apart by their class, and
     * each notify call creates a new instance.
     */
    sealed class Payload {
        class VideoUpdate : Payload()
        class ScrollPositionUpdate(
            val scrollPosition: Int,
            val itemOnTop: Boolean = false
        ) : Payload()
        class PostRecirculationScrollPositionUpdate(val scrollPosition: Int) : Payload()
        class ScrollToComments(val commentId: Long?) : Payload()
        class MetadataUpdate : Payload()
        class PromptFollowing : Payload()
        class SubscribedToEmerald : Payload()
        class DoubleTap : Payload()
        class PostPageInFocus : Payload()
    }
}
