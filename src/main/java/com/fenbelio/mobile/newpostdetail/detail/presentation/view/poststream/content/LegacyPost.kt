/*
 * Wraps a legacy post model as post-stream content, deriving promotion, commenting and ad
 * eligibility from the model's gallery item and ad configuration. Ad eligibility is worked out on
 * its first read and then kept. The other flags are fixed at construction, before the init block
 * asks the parent to load its default content.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import com.fenbelio.mobile.common.AdConfiguration
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent

data class LegacyPost(
    val post: LegacyPostModel,
    override val postMeta: PostMetaModel? = null,
    override val postMediaContentItems: List<PostContent>,
    override val postMetaContentItem: PostMetadataContent,
    override val postCommentsContentItems: List<PostContent>,
    override val postRecirculationContentItems: List<PostContent>,
    override val isShowingMoreComments: Boolean = false,
    override val postId: String = post.galleryItem.id,
    override val sortOption: CommentSortOption = CommentSortOption.BEST,
    override val commentsTreeOnId: String? = null,
    override val userBattleData: UserBattlePostData? = null,
    val promotedPostLabel: String? = null
) : PostStreamPostContent() {

    // Computed on first access from the post's ad configuration
    protected override var canShowAds: AdsEligibility? = null
        get() {
            // Both branches below store a non-null value, so the ad configuration is read at most
            // once and later reads return the cached result.
            if (field == null) {
                val adConfigModel: AdConfiguration? = post.getAdConfiguration()
                field = if (adConfigModel != null) {
                    // only honor the model if we've gotten one
                    if (adConfigModel.isAdsAllowedOnPost()) AdsEligibility.Show() else AdsEligibility.Hide(
                        HideReason.SHOW_AD_LEVEL
                    )
                } else {
                    // With no ad configuration at all, ads default to being shown rather than
                    // hidden.
                    AdsEligibility.Show()
                }
            }
            return field
        }

    // Ad types 0 and 1 count as promoted posts
    override val isPromotedPost: Boolean =
        post.galleryItem.isAd && (post.galleryItem.adType == 0 || post.galleryItem.adType == 1)

    /**
     * Both conditions must hold, so an item that is in the gallery but has comments disabled
     * yields false.
     */
    override val isCommentingEnabled: Boolean =
        post.galleryItem.isInGallery && !post.galleryItem.commentsDisabled

    /**
     * Kotlin runs this after the property initializers above, so both flags already hold their
     * values when loadDefaultContent is called.
     */
    init {
        loadDefaultContent()
    }
}
