/*
 * Wraps a regular post as a promoted item in the post stream. For a video promotion, the stored
 * post is a copy that carries the promotion's title and has audio hidden. The init block then
 * calls the video loader or the default content loader. Commenting follows the post's community
 * sharing and comment-disabled flags, and ads start hidden for the promotion. Because copy builds
 * a new instance, the title swap and the loader run again on every copy, and canShowAds goes back
 * to hidden.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent

/**
 * The post parameter is not kept as a property; postId defaults to its id, taken from the post as
 * passed in before any title swap.
 */
class PromotedPost(
    val promotedPostData: PromotedPostData,
    post: PostModel,
    override val postMeta: PostMetaModel? = null,
    override val postMediaContentItems: List<PostContent> = mutableListOf(),
    override val postMetaContentItem: PostMetadataContent,
    override val postCommentsContentItems: List<PostContent> = mutableListOf(),
    override val postRecirculationContentItems: List<PostContent> = mutableListOf(),
    override val isShowingMoreComments: Boolean = false,
    override val postId: String = post.id,
    override val sortOption: CommentSortOption = CommentSortOption.BEST,
    override val commentsTreeOnId: String? = null,
    override val userBattleData: UserBattlePostData? = null
) : PostStreamPostContent() {
    val post: PostModel = when {
        // Only title and shouldHideAudio change, and all other fields come from the given post;
        // re-applying this to an already swapped post gives the same result.
        promotedPostData.isVideo -> post.copy(
            // Replace the post title with the promoted post data title
            title = promotedPostData.title,
            shouldHideAudio = true
        )

        else -> post
    }
    override val isPromotedPost: Boolean = true
    /**
     * This reads the constructor parameter, not the swapped property; both give the same answer
     * because the swap leaves these two flags untouched. It is true only when the post is shared
     * with the community and commenting is not disabled.
     */
    override val isCommentingEnabled: Boolean =
        post.isSharedWithCommunity && !post.isCommentingDisabled

    /**
     * It starts hidden with the promoted-post reason; as a var it can be reassigned later, but
     * copy resets it.
     */
    override var canShowAds: AdsEligibility? = AdsEligibility.Hide(HideReason.PROMOTED_POST)

    /**
     * This runs after the property initializers above, so post, isCommentingEnabled and canShowAds
     * are already set when either loader is called.
     */
    init {
        when {
            promotedPostData.isVideo -> loadPromotedVideoContent()
            else -> loadDefaultContent()
        }
    }

    // The comments tree anchor is not carried over to the copy
    fun copy(
        promotedPostData: PromotedPostData = this.promotedPostData,
        post: PostModel = this.post,
        postMeta: PostMetaModel? = this.postMeta,
        postMediaContentItems: List<PostContent> = this.postMediaContentItems,
        postMetaContentItem: PostMetadataContent = this.postMetaContentItem,
        postCommentsContentItems: List<PostContent> = this.postCommentsContentItems,
        postRecirculationContentItems: List<PostContent> = this.postRecirculationContentItems,
        isShowingMoreComments: Boolean = this.isShowingMoreComments,
        postId: String = this.postId,
        sortOption: CommentSortOption = this.sortOption,
        userBattleData: UserBattlePostData? = this.userBattleData
    ): PromotedPost = PromotedPost(
        promotedPostData,
        post,
        postMeta,
        postMediaContentItems,
        postMetaContentItem,
        postCommentsContentItems,
        postRecirculationContentItems,
        isShowingMoreComments,
        postId,
        sortOption,
        userBattleData = userBattleData
    )
}
