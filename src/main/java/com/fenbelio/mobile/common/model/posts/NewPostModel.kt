/*
 * Builds the app's post model from either a network API model or a stored database entity, and
 * converts it back into the legacy GalleryItem for older code. Both factory paths normalize the
 * same fields, for example trimming title and description and taking width and height from the
 * cover or 0. The API path keeps updatedAt as delivered, while the database path formats stored
 * dates into strings. Nested ad tiles, media, tags, topics and comments are each converted by
 * their own model types. Equality and hashing rest on the post id alone.
 */
package com.fenbelio.mobile.common.model.posts

import com.fenbelio.mobile.common.AdConfiguration
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.api.NewPostApiModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
private const val GMT_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ss"
private const val ZONE_SUFFIX = "Z"

/**
 * Represents the new imgur post
 */
data class NewPostModel(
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
    val width: Int,
    val height: Int,
    val createdAt: String,
    val updatedAt: String?,
    val url: String,
    val vote: String,
    val favorite: Boolean,
    val isAd: Boolean,
    val adType: Int,
    val adUrl: String,
    val includeAlbumAds: Boolean,
    val isSharedWithCommunity: Boolean,
    val isPending: Boolean,
    var accoladeData: PostAccoladeData?,
    var coverMediaItem: MediaModel?,
    val media: List<MediaModel>,
    var platform: String,
    val account: AccountModel?,
    val adTile: NewPostAdTileModel?,
    val commentsDisabled: Boolean,
    val tags: List<TagModel>,
    val topics: List<TopicModel>,
    val adConfig: AdConfiguration?,
    val comments: PostCommentsModel
) {
    // Taken from the ad tile first, then the cover, then the first media item
    private val isAnimated: Boolean =
        if (adTile != null) {
            adTile.animated ?: false
        } else if (coverMediaItem != null) {
            // coverMediaItem is a var, so Kotlin cannot smart-cast it after the null check, and
            // the !! is needed to read it.
            coverMediaItem!!.isAnimated
        } else {
            // With no ad tile, no cover and an empty media list, the post counts as not animated.
            media.firstOrNull()?.isAnimated ?: false
        }

    // Posts are identified by their id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NewPostModel

        if (id != other.id) return false

        return true
    }

    /**
     * Hashing only the id puts equal posts in the same hash bucket, matching equals.
     */
    override fun hashCode(): Int = id.hashCode()

    companion object {
        // Count fields are narrowed with toInt(), the numeric account id becomes a string, and a
        // missing vote becomes an empty string. Every media item, including the cover, is built
        // with the post url passed along. Missing nested lists become empty lists, and missing
        // objects stay null.
        fun fromApiModel(
            apiModel: NewPostApiModel
        ) = NewPostModel(
            id = apiModel.id,
            accountId = apiModel.accountId.toString(),
            title = apiModel.title.trim(),
            description = apiModel.description.trim(),
            viewCount = apiModel.viewCount.toInt(),
            upvoteCount = apiModel.upvoteCount.toInt(),
            downvoteCount = apiModel.downvoteCount.toInt(),
            pointCount = apiModel.pointCount.toInt(),
            imageCount = apiModel.imageCount,
            commentCount = apiModel.commentCount.toInt(),
            favoriteCount = apiModel.favoriteCount.toInt(),
            virality = apiModel.virality,
            score = apiModel.score,
            inMostViral = apiModel.inMostViral,
            isAlbum = apiModel.album,
            isMature = apiModel.mature,
            coverId = apiModel.coverId,
            createdAt = apiModel.createdAt,
            updatedAt = apiModel.updatedAt,
            url = apiModel.url,
            vote = apiModel.vote.orEmpty(),
            favorite = apiModel.favorite,
            isAd = apiModel.ad,
            adType = apiModel.adType,
            adUrl = apiModel.adURL,
            includeAlbumAds = apiModel.includeAlbumAds,
            isSharedWithCommunity = apiModel.sharedWithCommunity,
            isPending = apiModel.pending,
            platform = apiModel.platform,
            coverMediaItem = apiModel.cover?.let { MediaModel.fromApiModel(it, apiModel.url) },
            media = apiModel.media?.map { MediaModel.fromApiModel(it, apiModel.url) }.orEmpty(),
            accoladeData = apiModel.display?.let { PostAccoladeData(it) },
            width = apiModel.cover?.width ?: 0,
            height = apiModel.cover?.height ?: 0,
            account = apiModel.account?.let {
                // Only id, username and avatar are taken from the API account; appreciations
                // always start as an empty list.
                AccountModel(
                    id = it.id.toString(),
                    username = it.username,
                    avatarUrl = it.avatarUrl,
                    appreciations = emptyList()
                )
            },
            adTile = apiModel.adTile?.let { NewPostAdTileModel.fromApiModel(it) },
            // The property name on the API model starts with a Cyrillic "с"
            commentsDisabled = apiModel.promoted?.сommentingDisabled ?: false,
            tags = apiModel.tags?.map {
                // Each API tag is copied field by field, with its display field becoming
                // displayName and promoted becoming isPromoted.
                TagModel(
                    tagName = it.tag,
                    backgroundId = it.backgroundId,
                    accent = it.accent,
                    isPromoted = it.promoted,
                    displayName = it.display)
            }.orEmpty(),
            topics = apiModel.topics?.map { TopicModel.fromApiModel(it) }.orEmpty(),
            adConfig = apiModel.adConfig?.let { AdConfiguration.fromApiModel(it) },
            comments = PostCommentsModel.fromApiComments(apiModel.comments, null)
        )

        // Rebuilds a post from its stored entity, where media, cover, account, ad tile and ad
        // configuration are already app models and are reused directly. Stored Date values are
        // turned back into strings through getDateStringFromDate, and a null date gives an empty
        // string, so updatedAt from this path is never null. Every stored comment must be
        // non-null, or the !! in the comment mapping throws.
        fun fromDbModel(postEntity: PostEntity) = NewPostModel(
            id = postEntity.postId,
            accountId = postEntity.accountId,
            title = postEntity.title.trim(),
            description = postEntity.description.trim(),
            viewCount = postEntity.viewCount,
            upvoteCount = postEntity.upvoteCount,
            downvoteCount = postEntity.downvoteCount,
            pointCount = postEntity.pointCount,
            imageCount = postEntity.imageCount,
            commentCount = postEntity.commentCount,
            favoriteCount = postEntity.favoriteCount,
            virality = postEntity.virality,
            score = postEntity.score,
            inMostViral = postEntity.inMostViral,
            isAlbum = postEntity.isAlbum,
            isMature = postEntity.isMature,
            coverId = postEntity.coverId,
            createdAt = postEntity.createdAt?.let { getDateStringFromDate(it) } ?: "",
            updatedAt = postEntity.updatedAt?.let { getDateStringFromDate(it) } ?: "",
            url = postEntity.url,
            vote = postEntity.vote.orEmpty(),
            favorite = postEntity.favorite,
            isAd = postEntity.isAd,
            adType = postEntity.adType,
            adUrl = postEntity.adUrl,
            includeAlbumAds = postEntity.includeAlbumAds,
            isSharedWithCommunity = postEntity.isSharedWithCommunity,
            isPending = postEntity.isPending,
            platform = postEntity.platform,
            coverMediaItem = postEntity.cover,
            media = postEntity.media,
            accoladeData = postEntity.postAccoladeData,
            width = postEntity.cover?.width ?: 0,
            height = postEntity.cover?.height ?: 0,
            account = postEntity.account,
            adTile = postEntity.adTile,
            commentsDisabled = postEntity.isCommentsDisabled,
            tags = postEntity.tags.map {
                TagModel(tagName = it.tagName,
                    displayName = it.displayName,
                    backgroundId = it.backgroundId,
                    accent = it.accent,
                    isPromoted = it.isPromoted
                )
            },
            topics = postEntity.topics.map {
                // Only the id, name and blocked state of each stored topic are restored.
                TopicModel(
                    id = it.id,
                    name = it.name,
                    isBlocked = it.isBlocked
                    )
            },
            adConfig = postEntity.adConfig,
            comments = PostCommentsModel(
                postEntity.comments.map { PostCommentItemModel.fromDbModel(it!!) },
                null
            )
        )

        // Formats a Date as an ISO-style timestamp with a trailing Z; for example, the epoch
        // instant 0 gives 1970-01-01T00:00:00Z. Because a new SimpleDateFormat is created on each
        // call, no formatter state is shared between callers.
        private fun getDateStringFromDate(date: Date?): String? {
            return if (date != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                // The pattern string is passed as the zone id. TimeZone.getTimeZone falls back to
                // GMT for an id it cannot understand, so the date is rendered in GMT, which
                // matches the Z appended below.
                dateFormat.timeZone = TimeZone.getTimeZone(dateFormat.toPattern())
                dateFormat.format(date.time) + "Z"
            } else null
        }
    }

    /**
     * Copies this post into a GalleryItemApiModel field by field inside apply, where
     * this@NewPostModel is needed to tell the post's properties apart from the same-named ones on
     * the receiver.
     */
    fun toLegacyGalleryItem(): GalleryItem =
        GalleryItemApiModel().apply {
            id = this@NewPostModel.id
            title = this@NewPostModel.title
            // accountId must hold a decimal number, or String.toLong throws NumberFormatException.
            accountId = this@NewPostModel.accountId.toLong()
            accountUrl = this@NewPostModel.account?.username
            description = this@NewPostModel.description
            ups = this@NewPostModel.upvoteCount
            downs = this@NewPostModel.downvoteCount
            points = this@NewPostModel.pointCount
            imagesCount = this@NewPostModel.imageCount
            commentCount = this@NewPostModel.commentCount.toLong()
            favoriteCount = this@NewPostModel.favoriteCount.toLong()
            isAlbum = this@NewPostModel.isAlbum
            nsfw = this@NewPostModel.isMature
            cover = this@NewPostModel.coverId
            width = this@NewPostModel.width
            height = this@NewPostModel.height
            // The cover size doubles as the item size, so both width/height pairs get the same
            // values.
            coverWidth = this@NewPostModel.width
            coverHeight = this@NewPostModel.height
            vote = this@NewPostModel.vote
            isFavorite = this@NewPostModel.favorite
            setIsAd(this@NewPostModel.isAd)
            adUrl = this@NewPostModel.adUrl
            adType = this@NewPostModel.adType
            setIncludeAlbumAds(this@NewPostModel.includeAlbumAds)
            platform = this@NewPostModel.platform
            accoladeData = this@NewPostModel.accoladeData
            // Media keep their order, and each item is converted by MediaModel's own legacy
            // mapping.
            images = this@NewPostModel.media.map { it.toLegacyImageItem() }
            tags = this.tags?.map {
                TagItem(
                    TagModel(
                        it.name,
                        it.displayName,
                        it.backgroundHash,
                        it.accentColor.toString(),
                        it.isPromoted
                    )
                )
            }
            adTile = this@NewPostModel.adTile?.toLegacyAdTile()
            isInGallery = this@NewPostModel.isSharedWithCommunity
            // Passes on the flag derived from the ad tile, the cover or the first media item.
            isAnimated = this@NewPostModel.isAnimated
            commentsDisabled = this@NewPostModel.commentsDisabled
            views = this@NewPostModel.viewCount

            // Each of this post's TagModel entries is wrapped in a TagItem inside a mutable
            // ArrayList; as the later assignment, this is the tags value the item keeps.
            tags = ArrayList(this@NewPostModel.tags.map { TagItem(it) })
            // A null ad configuration stays null on the legacy item.
            adConfig = this@NewPostModel.adConfig?.toLegacyAdConfig()
        }
}
