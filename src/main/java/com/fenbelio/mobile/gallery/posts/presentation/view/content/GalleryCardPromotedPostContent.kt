/*
 * Adapts one promoted post, made of a PostModel and its PromotedPostData, into a card for the
 * gallery grid. Nearly every post field is read from data once, at construction, so the object
 * reflects data as it was when built; imageViewModels instead rebuilds on each read. Commenting
 * needs both the post and the promotion to allow it. Engagement-bar changes go through the two
 * copy overloads, which return a new object built from an updated data instead of changing this
 * one.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.common.ui.view.newgrid.BindableCardPost
import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.common.ui.view.newgrid.BindablePromotedPost
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.kotlin.getImageViewModels
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.kotlin.legacyTags
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import java.time.OffsetDateTime

data class GalleryCardPromotedPostContent(
    override val promotedPostData: PromotedPostData,
    val data: PostModel,
    override val mediaItems: List<CardContent>,
    override val comments: List<CardCommentContent>,
    val galleryType: GalleryType,
    val gallerySort: GallerySort,
    override val page: Int,
) : GalleryPostContent(GalleryGridContent.Type.PROMOTED_POST), BindableCardPost, BindablePromotedPost {

    /**
     * Promoted cards span the full grid width in every layout.
     */
    override val isFullWidth: Boolean = true

    override val adTile: NewPostAdTileModel? = null

    override val isTileAd: Boolean = false
    override val isMature: Boolean = data.isMature

    override val authorId: String = data.accountId

    override val authorName: String = data.account.username

    override val authorAvatarUrl: String = data.account.avatarUrl

    override val createdAt: OffsetDateTime = data.createdAt

    override val isAd: Boolean = data.isAd

    override val postId: String = data.id

    override val title: String = data.title

    override val url: String = data.url

    override val numPostImages: Int = data.imageCount

    override val viewsCount: Int = data.viewCount

    /**
     * The count is converted with toLong to fit the Long-typed property.
     */
    override val commentsCount: Long = data.commentCount.toLong()

    override val vote: String = data.vote

    override val upvoted: Boolean = data.isUpvoted()

    override val downvoted: Boolean = data.isDownvoted()

    override val favorite: Boolean = data.favorite

    override val promotedPost: Boolean = true

    override val pointCount: Int = data.pointCount

    override val upvoteCount: Int = data.upvoteCount

    override val downvoteCount: Int = data.downvoteCount

    override val favoriteCount: Long = data.favoriteCount.toLong()

    override val isSharedWithCommunity: Boolean = data.isSharedWithCommunity

    /**
     * Evaluated once, on first read. The result is true only when the post does not disable
     * commenting and the promotion enables it, so a post that allows comments in a promotion that
     * does not gives false.
     */
    override val isCommentingEnabled: Boolean by lazy {
        !data.isCommentingDisabled && promotedPostData.isCommentingEnabled
    }

    override val isAlbum: Boolean = data.isAlbum

    override val tags: List<TagModel> = data.tags

    override val legacyTags: List<TagItem> = data.legacyTags

    override val isPromotedVideo: Boolean = promotedPostData.isVideo

    override val ctaText: String? = promotedPostData.videoCtaText

    override val ctaUrl: String? = promotedPostData.videoCtaLink

    /**
     * Counts the media entries flagged as animated; three media with one animated gives 1.
     */
    override val videoCount: Int = data.media.filter { it.isAnimated }.size

    override val accoladeCount: Int = 0

    /**
     * A getter that always returns false, so this card is never treated as eligible for ads.
     */
    override val isEligibleForAds: Boolean
        get() = false

    /**
     * Falls back to level 2 when the post has no adConfig.
     */
    override val adLevel: Int = data.adConfig?.showAdLevel ?: 2

    /**
     * Empty list when the post has no adConfig.
     */
    override val unsafeFlags: List<String> = data.adConfig?.unsafeFlags ?: listOf()

    override val nsfwScore: String? = data.adConfig?.nsfwScore

    /**
     * Computed on every read rather than stored, so repeated reads rebuild the list.
     */
    override val imageViewModels: List<ImageViewModel>
        get() = data.getImageViewModels()

    override fun toLegacyGalleryItem(): GalleryItem = data.toLegacyGalleryItem()

    /**
     * favoriteCount is narrowed with toInt, which keeps only the low 32 bits for values outside
     * the Int range. Passing a new data to the generated copy reruns every initializer above, so
     * favorite and favoriteCount follow the new values.
     */
    override fun copy(favoriteCount: Long, favorite: Boolean): BindableEngagementBar = copy(data = data.copy(favoriteCount = favoriteCount.toInt(), favorite = favorite))

    /**
     * Only the vote totals and vote string change in data; upvoted and downvoted are recomputed
     * from the new vote when the copy is constructed.
     */
    override fun copy(pointCount: Int, upvoteCount: Int, downvoteCount: Int, vote: String): BindableEngagementBar = copy(
        data =
        data.copy(
            pointCount = pointCount,
            upvoteCount = upvoteCount,
            downvoteCount = downvoteCount,
            vote = vote
        )
    )
}
