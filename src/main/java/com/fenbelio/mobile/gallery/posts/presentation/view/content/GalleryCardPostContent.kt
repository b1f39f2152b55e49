/*
 * Wraps one NewPostModel as a full-width card post in the gallery grid, mapping nearly every
 * BindableCardPost property onto the model. Most values are lazy, so each is computed once per
 * instance on first read. Tile ads take their title, and sometimes their id, from the ad tile
 * rather than the post. The engagement-bar copy methods never mutate anything: each builds a new
 * instance around an updated model, so its lazy values are computed afresh.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.common.ui.view.newgrid.BindableCardPost
import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.kotlin.getImageViewModels
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.kotlin.legacyTags
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class GalleryCardPostContent(
    val data: NewPostModel,
    override val mediaItems: List<CardContent>,
    override val comments: List<CardCommentContent>,
    val galleryType: GalleryType,
    val gallerySort: GallerySort,
    override val page: Int
) : GalleryPostContent(
    type = GalleryGridContent.Type.POST_CARD
), BindableCardPost {
    /**
     * Parses seconds-precision timestamps whose offset is written as "Z" or "+hh:mm"; strings with
     * fractional seconds or no offset do not match.
     */
    private val inputFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        Locale.US
    )

    override val isFullWidth: Boolean = true

    /**
     * Both conditions are needed: an ad with no adTile is treated as a normal post for its id and
     * title.
     */
    override val isTileAd: Boolean by lazy {
        data.isAd && data.adTile != null
    }

    // Tile ads of type 1 use the ad tile's own id as the post id
    override val postId: String by lazy {
        if (isTileAd && data.adTile?.adType == 1) {
            // The adType check above means adTile is non-null here.
            data.adTile.id
        } else {
            data.id
        }
    }

    override val title: String by lazy {
        if (isTileAd) {
            // This relies on isTileAd having already seen a non-null adTile.
            data.adTile!!.title
        } else {
            data.title
        }
    }

    override val url: String = data.url

    override val numPostImages: Int by lazy { data.imageCount }

    override val isMature: Boolean by lazy { data.isMature }

    override val authorId: String by lazy { data.account?.id ?: "" }

    override val authorName: String by lazy { data.account?.username ?: "" }

    override val authorAvatarUrl: String by lazy { data.account?.avatarUrl ?: "" }

    /**
     * Because this is lazy, a null createdAt (NullPointerException) or a non-matching string
     * (DateTimeParseException) only throws on first access.
     */
    override val createdAt: OffsetDateTime by lazy { getDateTimeFromDateString(data.createdAt, inputFormatter)!! }

    override val isAd: Boolean = data.isAd

    override val viewsCount: Int by lazy { data.viewCount }

    override val commentsCount: Long by lazy { data.commentCount.toLong() }

    override val vote: String by lazy { data.vote }

    /**
     * Vote is compared with exact literals, so any other value, including empty, leaves both
     * upvoted and downvoted false.
     */
    override val upvoted: Boolean by lazy { vote == "up" }

    override val downvoted: Boolean by lazy { vote == "down" }

    override val favorite: Boolean by lazy { data.favorite }

    override val promotedPost: Boolean by lazy { data.isAd }

    override val pointCount: Int by lazy { data.pointCount }

    override val upvoteCount: Int by lazy { data.upvoteCount }

    override val downvoteCount: Int by lazy { data.downvoteCount }

    /**
     * Yields only 0 or 1. A null accoladeData, a null url or an empty url all give 0.
     */
    override val accoladeCount: Int by lazy {
        if (
            data.accoladeData?.url?.isNotEmpty() == true
        ) {
            1
        } else {
            0
        }
    }

    override val favoriteCount: Long by lazy { data.favoriteCount.toLong() }

    override val isSharedWithCommunity: Boolean by lazy { data.isSharedWithCommunity }

    override val isAlbum: Boolean by lazy { data.isAlbum }

    override val tags: List<TagModel> by lazy { data.tags }

    override val videoCount: Int by lazy { data.media.count { it.isAnimated } }

    /**
     * With no adConfig the level falls back to 2.
     */
    override val adLevel: Int by lazy { data.adConfig?.showAdLevel ?: 2 }

    override val unsafeFlags: List<String> by lazy { data.adConfig?.unsafeFlags ?: listOf() }

    override val nsfwScore: String? by lazy { data.adConfig?.nsfwScore }

    override val legacyTags: List<TagItem> = data.legacyTags

    override val isCommentingEnabled: Boolean by lazy { data.commentsDisabled.not() }

    /**
     * This is always null, even for tile ads; id and title read data.adTile directly instead.
     */
    override val adTile: NewPostAdTileModel? = null

    /**
     * A null input returns null without parsing; otherwise the given formatter must match the
     * whole string.
     */
    private fun getDateTimeFromDateString(
        dateString: String?,
        formatter: DateTimeFormatter
    ): OffsetDateTime? {
        return dateString?.let {
            OffsetDateTime.parse(dateString, formatter)
        }
    }

    /**
     * A getter rather than lazy, so the view models are rebuilt from data on every read.
     */
    override val imageViewModels: List<ImageViewModel>
        get() = data.getImageViewModels()

    override fun toLegacyGalleryItem(): GalleryItem = data.toLegacyGalleryItem()

    /**
     * This calls the data class copy with only a new model, so mediaItems, comments, page and the
     * sort and type settings carry over unchanged.
     */
    override fun copy(pointCount: Int, upvoteCount: Int, downvoteCount: Int, vote: String): BindableEngagementBar {
        return copy(
            data = data.copy(
                pointCount = pointCount,
                upvoteCount = upvoteCount,
                downvoteCount = downvoteCount,
                vote = vote
            )
        )
    }

    /**
     * toInt keeps only the low 32 bits, so a count above Int.MAX_VALUE wraps to a negative value.
     */
    override fun copy(favoriteCount: Long, favorite: Boolean): BindableEngagementBar {
        return copy(
            data = data.copy(
                favoriteCount = favoriteCount.toInt(),
                favorite = favorite
            )
        )
    }

    /**
     * The elvis operator binds tighter than &&, so a post with no adConfig is eligible whenever it
     * is not an ad and is shared with the community.
     */
    override val isEligibleForAds: Boolean
        get() = isAd.not() &&
            isSharedWithCommunity &&
            data.adConfig?.isAdsAllowedOnPost() ?: true
}
