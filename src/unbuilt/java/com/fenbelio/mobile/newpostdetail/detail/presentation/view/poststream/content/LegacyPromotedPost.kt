/*
 * Wraps a legacy promoted post model as post stream content. It fills empty defaults for the
 * content lists and takes the post id from the gallery item. It marks itself as promoted and hides
 * ads with a promoted-post reason. On construction it loads either promoted video content or
 * default content, depending on the promoted post data.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost.LegacyPromotedPostModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent

data class LegacyPromotedPost(
    val post: LegacyPromotedPostModel,
    override val postMeta: PostMetaModel? = null,
    override val postMediaContentItems: List<PostContent> = ArrayList(),
    override val postMetaContentItem: PostMetadataContent,
    override val postCommentsContentItems: List<PostContent> = ArrayList(),
    override val postRecirculationContentItems: List<PostContent> = ArrayList(),
    override val isShowingMoreComments: Boolean = false,
    override val postId: String = post.galleryItem.id,
    override val sortOption: CommentSortOption = CommentSortOption.BEST,
    override val commentsTreeOnId: String? = null,
) : PostStreamPostContent() {
    /**
     * Commenting is allowed only when the item is in the gallery and comments are not disabled;
     * failing either condition turns it off.
     */
    override val isCommentingEnabled: Boolean =
        post.galleryItem.isInGallery && !post.galleryItem.commentsDisabled
    override val isPromotedPost: Boolean = true
    override var canShowAds: AdsEligibility = AdsEligibility.Hide(HideReason.PROMOTED_POST)

    // Runs after the properties above are initialized
    init { if (post.promotedPostData.promotedVideo) loadPromotedVideoContent() else loadDefaultContent() }

}
