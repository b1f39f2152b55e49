package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent

/**
 * Data holder class containing information necessary to display a post in the post detail screen.
 *   This class groups multiple facets of a post together to represent them as a single
 *   "content" item that can be used inside the [PostStreamAdapter]. It contains the PostModel,
 *   PostMetaModel, and individual content items that make up the info necessary to display a single post.
 */
data class Post(
    val post: PostModel,
    override val postMeta: PostMetaModel? = null,
    override val postMediaContentItems: List<PostContent>,
    override val postMetaContentItem: PostMetadataContent,
    override val postCommentsContentItems: List<PostContent>,
    override val postRecirculationContentItems: List<PostContent>,
    override val postId: String = post.id,

    override val isShowingMoreComments: Boolean = false,
    override val sortOption: CommentSortOption = CommentSortOption.BEST,
    override val commentsTreeOnId: String? = null,
    override val userBattleData: UserBattlePostData? = null,
    val promotedPostLabel: String? = null
) : PostStreamPostContent() {

    override val isPromotedPost: Boolean = post.isPromotedPost()
    /**
     * Commenting needs both conditions: a post not shared with the community stays closed even if
     * commenting is not disabled.
     */
    override val isCommentingEnabled: Boolean = post.isSharedWithCommunity && !post.isCommentingDisabled

    // Computed from the post's ad config on first access unless already set.
    override var canShowAds: AdsEligibility? = null
        get() {
            // Computed only while the field is null. Assigning null makes the next read recompute
            // it, so this getter never returns null.
            if (field == null) {
                // A post with no ad config defaults to Show. Hide is returned only when the config
                // exists and disallows ads on this post.
                field = post.adConfig?.let {
                    if (it.isAdsAllowedOnPost()) {
                        AdsEligibility.Show()
                    } else {
                        AdsEligibility.Hide(HideReason.SHOW_AD_LEVEL)
                    }
                } ?: AdsEligibility.Show()
            }
            return field
        }

    /**
     * Init blocks run in declaration order, so the properties above are already set when this call
     * runs.
     */
    init {
        loadDefaultContent()
    }
}
