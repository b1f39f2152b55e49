/*
 * Converts a post-details API response into an immutable post model, applies local vote changes to
 * it, and turns it back into the older gallery item type. The companion's fromApiModel first
 * builds the account, media and tag lists, then getPostModelFromApiModel assembles the model. Most
 * missing optional fields become empty strings, zeros or false, but a few fields are required and
 * a null there throws. upvote and downvote return adjusted copies and leave the instance
 * unchanged, so callers must keep the returned value.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

import com.fenbelio.mobile.common.AdConfiguration
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.api.AdConfigApiModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostDetailsApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderMetadataModel
import com.fenbelio.mobile.util.ImgurUrlUtils
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToLong

private const val TIME_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ssXXX"

/**
 * Being a data class gives equality over every constructor property and the copy used by the vote
 * methods.
 */
data class PostModel(
    val id: String,
    val accountId: String,
    val title: String,
    val description: String,
    val viewCount: Int,
    val upvoteCount: Int,
    val downvoteCount: Int,
    val pointCount: Int,
    val imageCount: Int,
    val commentCount: Int,
    val favoriteCount: Int,
    val virality: String,
    val score: String,
    val inMostViral: Boolean,
    val isAlbum: Boolean,
    val isMature: Boolean,
    val coverId: String,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime?,
    val url: String,
    val vote: String,
    val favorite: Boolean,
    val isAd: Boolean,
    val adType: Int,
    val adUrl: String,
    val includeAlbumAds: Boolean,
    val isSharedWithCommunity: Boolean,
    val isPending: Boolean,
    val platform: String,
    val account: AccountModel,
    val media: List<MediaModel>,
    val tags: List<TagModel>,
    val topics: List<TopicModel>,
    val isCommentingDisabled: Boolean,
    val isPromotedVideo: Boolean = false,
    val adConfig: AdConfiguration? = null,
    val shouldHideAudio: Boolean = false
) {
    companion object {

        /**
         * The account, media and tag lists are built first, and one formatter instance serves both
         * the created and updated timestamps.
         */
        fun fromApiModel(apiModel: PostDetailsApiModel): PostModel {
            val account = getAccountModelFromApiModel(apiModel)
            val media = getMediaModelsFromApiModel(apiModel)
            val tags = getTagModelsFromApiModel(apiModel)
            // The trailing XXX needs an offset such as Z or +02:00 at the end, and a string
            // without one fails to parse.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

            return getPostModelFromApiModel(apiModel, account, media, tags, formatter)
        }

        /**
         * A missing account gives a blank id, username and avatar and an empty appreciation list,
         * so the model always has an account object.
         */
        private fun getAccountModelFromApiModel(apiModel: PostDetailsApiModel): AccountModel =
            AccountModel(
                apiModel.account?.id ?: "",
                apiModel.account?.username ?: "",
                apiModel.account?.avatarUrl ?: "",
                apiModel.account?.appreciations?.map { appreciationProviderMetadataApiModel ->
                    AppreciationProviderMetadataModel.fromApiModel(appreciationProviderMetadataApiModel)
                } ?: emptyList(),
            )

        /**
         * Returns null when the response has no ad configuration; otherwise it copies the five
         * values in constructor order.
         */
        private fun getAdConfiguration(serverConfig: AdConfigApiModel?): AdConfiguration? =
            serverConfig?.let {
                AdConfiguration(
                    it.showAds,
                    it.wallUnsafeFlags,
                    it.showAdLevel,
                    it.unsafeFlags,
                    it.nsfwScore
                )
            }

        /**
         * A null string gives null, but a non-null string that does not match the formatter throws
         * DateTimeParseException rather than returning null.
         */
        private fun getDateTimeFromDateString(
            dateString: String?,
            formatter: DateTimeFormatter
        ): OffsetDateTime? =
            dateString?.let {
                OffsetDateTime.parse(dateString, formatter)
            }

        /**
         * Maps media in response order, and a null media list gives an empty list. id, type, url,
         * width, height and the post's own url (used for every share link) are required, and a
         * null in any of them throws NullPointerException.
         */
        private fun getMediaModelsFromApiModel(apiModel: PostDetailsApiModel): MutableList<MediaModel> {
            val mediaModels = mutableListOf<MediaModel>()

            apiModel.media?.forEach {
                // Missing metadata means a blank title and description, not animated, not looping,
                // no sound and zero duration. The duration is multiplied by 1000 and rounded, so
                // 2.5 becomes 2500, and a missing size becomes 0.
                mediaModels.add(
                    MediaModel(
                        id = it.id!!,
                        accountId = it.accountId ?: "",
                        mimeType = it.mimeType ?: "",
                        type = it.type!!,
                        name = it.name ?: "",
                        basename = it.basename ?: "",
                        url = it.url!!,
                        shareLink = ImgurUrlUtils.generateMediaShareLink(
                            apiModel.url!!,
                            it.id!!
                        ),
                        ext = it.ext ?: "",
                        width = it.width!!.toInt(),
                        height = it.height!!.toInt(),
                        size = it.size?.toInt() ?: 0,
                        createdAt = it.createdAt ?: "",
                        updatedAt = it.updatedAt ?: "",
                        title = it.metadata?.title?.trim() ?: "",
                        description = it.metadata?.description?.trim() ?: "",
                        isAnimated = it.metadata?.animated ?: false,
                        isLooping = it.metadata?.looping ?: false,
                        durationMillis = ((it.metadata?.duration?.toFloat() ?: 0f) * 1000).roundToLong(),
                        hasSound = it.metadata?.hasSound ?: false,
                        textAnnotations = it.metadata?.textAnnotations
                    )
                )
            }

            return mediaModels
        }

        /**
         * Requires id, title, url and createdAt; a createdAt missing from the response makes the
         * !! throw, while updatedAt may stay null. imageCount falls back to the media list size,
         * so three media entries and no count give 3. Topics are built here, not in fromApiModel.
         */
        private fun getPostModelFromApiModel(
            apiModel: PostDetailsApiModel,
            accountModel: AccountModel,
            mediaModels: MutableList<MediaModel>,
            tagModels: MutableList<TagModel>,
            formatter: DateTimeFormatter
        ): PostModel =
            PostModel(
                id = apiModel.id!!,
                accountId = apiModel.accountId ?: "",
                title = apiModel.title!!.trim(),
                description = apiModel.description?.trim() ?: "",
                viewCount = apiModel.viewCount?.toInt() ?: 0,
                upvoteCount = apiModel.upvoteCount?.toInt() ?: 0,
                downvoteCount = apiModel.downvoteCount?.toInt() ?: 0,
                pointCount = apiModel.pointCount?.toInt() ?: 0,
                imageCount = apiModel.imageCount?.toInt() ?: (apiModel.media?.size ?: 0),
                commentCount = apiModel.commentCount?.toInt() ?: 0,
                favoriteCount = apiModel.favoriteCount?.toInt() ?: 0,
                virality = apiModel.virality ?: "",
                score = apiModel.score ?: "",
                inMostViral = apiModel.inMostViral ?: false,
                isAlbum = apiModel.album ?: false,
                isMature = apiModel.mature ?: false,
                coverId = apiModel.coverId ?: "",
                createdAt = getDateTimeFromDateString(apiModel.createdAt, formatter)!!,
                updatedAt = getDateTimeFromDateString(apiModel.updatedAt, formatter),
                url = apiModel.url!!,
                vote = apiModel.vote ?: "",
                favorite = apiModel.favorite ?: false,
                isAd = apiModel.ad ?: false,
                adType = apiModel.adType ?: 0,
                adUrl = apiModel.adUrl ?: "",
                includeAlbumAds = apiModel.includeAlbumAds ?: false,
                isSharedWithCommunity = apiModel.sharedWithCommunity ?: false,
                isPending = apiModel.pending ?: false,
                platform = apiModel.platform ?: "",
                account = accountModel,
                media = mediaModels,
                tags = tagModels,
                topics = getTopicModelsFromApiModel(apiModel),
                isCommentingDisabled = apiModel.promoted?.сommentingDisabled ?: false,
                adConfig = getAdConfiguration(apiModel.adConfig)
            )

        /**
         * Keeps response order and any duplicates. tag is required and throws when null; the other
         * fields default to blank or false.
         */
        private fun getTagModelsFromApiModel(apiModel: PostDetailsApiModel): MutableList<TagModel> {
            val tags = mutableListOf<TagModel>()

            apiModel.tags?.forEach {
                tags.add(
                    TagModel(
                        tagName = it.tag!!,
                        displayName = it.display ?: "",
                        backgroundId = it.backgroundId ?: "",
                        accent = it.accent ?: "",
                        isPromoted = it.promoted ?: false
                    )
                )
            }
            return tags
        }

        /**
         * Drops topics with a negative id or an empty name, then removes duplicates by the API
         * model's equality before mapping. A null topic list gives an empty list.
         */
        private fun getTopicModelsFromApiModel(apiModel: PostDetailsApiModel): List<TopicModel> {
            return apiModel.topics
                ?.filter { it.id >= 0 && it.name.isNotEmpty() }
                ?.distinct()
                ?.map(TopicModel::fromApiModel) ?: emptyList()
        }
    }

    /**
     * From downvoted, the vote becomes upvote, one downvote moves to upvotes and points rise by 2,
     * so 5 up, 2 down, 3 points becomes 6, 1, 5. From no vote, only the vote and points (+1)
     * change. When already upvoted, the vote clears and points drop by 1 while upvoteCount stays.
     */
    fun upvote(): PostModel = if (!isUpvoted()) {
        if (isDownvoted()) {
            copy(
                vote = Vote.UPVOTE.toApiString(),
                downvoteCount = downvoteCount - 1,
                upvoteCount = upvoteCount + 1,
                pointCount = pointCount + 2
            )
        } else {
            copy(vote = Vote.UPVOTE.toApiString(), pointCount = pointCount + 1)
        }
    } else {
        copy(vote = Vote.NO_VOTE.toApiString(), pointCount = pointCount - 1)
    }

    /**
     * From upvoted, one upvote moves to downvotes and points drop by 2, so 4 up, 0 down, 4 points
     * becomes 3, 1, 2. From no vote, downvoteCount rises by 1 and points fall by 1. When already
     * downvoted, the vote clears, downvoteCount falls by 1 and points rise by 1.
     */
    fun downvote(): PostModel = if (!isDownvoted()) {
        if (isUpvoted()) {
            copy(
                vote = Vote.DOWNVOTE.toApiString(),
                downvoteCount = downvoteCount + 1,
                upvoteCount = upvoteCount - 1,
                pointCount = pointCount - 2
            )
        } else {
            copy(
                vote = Vote.DOWNVOTE.toApiString(),
                downvoteCount = downvoteCount + 1,
                pointCount = pointCount - 1
            )
        }
    } else {
        copy(vote = Vote.NO_VOTE.toApiString(), downvoteCount = downvoteCount - 1, pointCount = pointCount + 1)
    }

    /**
     * Each check compares the Vote parsed from the stored string, and upvote and downvote pick
     * their branch from these.
     */
    fun isUpvoted(): Boolean = Vote.getVoteFromVoteString(vote) == Vote.UPVOTE

    fun isDownvoted(): Boolean = Vote.getVoteFromVoteString(vote) == Vote.DOWNVOTE

    fun isVeto(): Boolean = Vote.getVoteFromVoteString(vote) == Vote.NO_VOTE

    /**
     * Fills a mutable legacy item field by field. accountId must hold a number, because toLong
     * throws NumberFormatException otherwise, including for the blank default used when the
     * response omits it.
     */
    fun toLegacyGalleryItem(): GalleryItem {
        val item = GalleryItemApiModel()
        item.id = this.id
        item.title = this.title
        item.accountId = this.accountId.toLong()
        item.description = this.description
        item.ups = this.upvoteCount
        item.downs = this.downvoteCount
        item.points = this.pointCount
        item.imagesCount = this.imageCount
        item.commentCount = this.commentCount.toLong()
        item.favoriteCount = this.favoriteCount.toLong()
        item.isAlbum = this.isAlbum
        item.nsfw = this.isMature
        item.cover = this.coverId
        item.link = this.url
        item.vote = this.vote
        item.isFavorite = this.favorite

        item.setIsAd(this.isAd)
        item.adUrl = this.adUrl
        item.adType = this.adType
        item.setIncludeAlbumAds(this.includeAlbumAds)

        item.platform = this.platform

        item.accountUrl = this.account.username

        // The item size and the cover size are both taken from the first media entry; with no
        // media, all four are 0 and hasSound is false.
        item.width = this.media.firstOrNull()?.width ?: 0
        item.height = this.media.firstOrNull()?.height ?: 0
        item.coverWidth = this.media.firstOrNull()?.width ?: 0
        item.coverHeight = this.media.firstOrNull()?.height ?: 0

        item.setHasSound(this.media.firstOrNull()?.hasSound ?: false)

        // Each media entry converts itself through toLegacyImageItem, in the same order.
        item.images = if (media.isNotEmpty()) {
            media.map {
                it.toLegacyImageItem()
            }
        } else {
            // Without media, fall back to a single image item for the cover
            listOf(
                ImageItem().also { defaultImageItem ->
                    defaultImageItem.id = this.coverId
                }
            )
        }

        item.setCommentsDisabled(isCommentingDisabled)
        item.setInGallery(isSharedWithCommunity)

        // Each tag is wrapped one to one in a TagItem, and a null adConfig stays null.
        item.setTags(tags.map { TagItem(it) })
        item.setAdConfig(this.adConfig?.toLegacyAdConfig())

        return item
    }

    /**
     * True only when isAd is set and adType is exactly 0; other adType values return false.
     */
    fun isPromotedPost(): Boolean =
        isAd && adType == 0
}
