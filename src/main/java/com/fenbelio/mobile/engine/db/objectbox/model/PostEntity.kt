/*
 * Maps posts between ObjectBox storage and the app's models. The factories in the companion build
 * a stored entity from a post-detail model, a gallery model or a legacy gallery item.
 * toLegacyGalleryItem turns an entity back into a legacy item. Nested objects are stored as JSON
 * strings through the nested converters, while tags, topics and comments are backlinked ToMany
 * relations. Because init creates those relations when the entity is made, the factories can fill
 * them in their apply blocks, and the linked rows are written when the entity is put.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import com.google.gson.reflect.TypeToken
import com.fenbelio.mobile.common.AdConfiguration
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.common.model.posts.PostAccoladeData
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import com.fenbelio.mobile.util.JsonParser
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter
import io.objectbox.relation.RelationInfo
import io.objectbox.relation.ToMany
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Entity
data class PostEntity(
    @Id var dbId: Long = 0,
    val postId: String = "",
    val accountId: String = "",
    val title: String = "",
    val description: String = "",
    val viewCount: Int = 0,
    val upvoteCount: Int = 0,
    val downvoteCount: Int = 0,
    val pointCount: Int = 0,
    val imageCount: Int = 0,
    val commentCount: Int = 0,
    val favoriteCount: Int = 0,
    val virality: String = "",
    val score: String = "",
    val inMostViral: Boolean = false,
    val isAlbum: Boolean = false,
    val isMature: Boolean = false,
    val coverId: String = "",
    val createdAt: Date = Date(),
    val updatedAt: Date? = null,
    val url: String = "",
    val vote: String = "",
    val favorite: Boolean = false,
    val isAd: Boolean = false,
    val adType: Int = 0,
    val adUrl: String = "",
    val includeAlbumAds: Boolean = false,
    val isSharedWithCommunity: Boolean = false,
    val isPending: Boolean = false,
    val isCommentsDisabled: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
    val platform: String = "",
    @Convert(converter = MediaModelConverter::class, dbType = String::class)
    val cover: MediaModel? = null,
    @Convert(converter = AccountModelConverter::class, dbType = String::class)
    val account: AccountModel? = null,
    @Convert(converter = MediaListConverter::class, dbType = String::class)
    val media: List<MediaModel> = emptyList(),
    @Convert(converter = PostAccoladeDataConverter::class, dbType = String::class)
    val postAccoladeData: PostAccoladeData? = null,
    @Convert(converter = PostAdTileConverter::class, dbType = String::class)
    val adTile: NewPostAdTileModel? = null,
    @Convert(converter = PostAdConfigConverter::class, dbType = String::class)
    val adConfig: AdConfiguration? = null
) {
    companion object {
        /**
         * Only account and media are passed beyond the scalar fields, so cover, postAccoladeData,
         * adTile and adConfig stay null and no comments are added. dbId stays 0, which ObjectBox
         * treats as a new object on put.
         */
        fun fromPostDetailsModel(postDetails: PostModel): PostEntity {
            return getPostModelFromApiModel(
                apiModel = postDetails,
                accountModel = postDetails.account,
                mediaModels = postDetails.media,
            )
        }

        /**
         * The item's id and link must be non-null, or the !! throws NullPointerException. Its
         * datetime is in seconds and is scaled to milliseconds, so 90 becomes 90_000. Virality and
         * score are blank, account is null, and no tags, topics or comments are attached.
         */
        fun fromLegacyGalleryItem(
            galleryItem: GalleryItem,
            dbId: Long? = 0
        ): PostEntity {
            return PostEntity(
                postId = galleryItem.id!!,
                accountId = galleryItem.accountId.toString(),
                title = galleryItem.title,
                description = galleryItem.description ?: "",
                viewCount = galleryItem.views,
                upvoteCount = galleryItem.ups,
                downvoteCount = galleryItem.downs,
                pointCount = galleryItem.points,
                imageCount = galleryItem.imagesCount,
                commentCount = galleryItem.commentCount.toInt(),
                favoriteCount = galleryItem.favoriteCount.toInt(),
                virality = "",
                score = "",
                inMostViral = galleryItem.isInGallery,
                isAlbum = galleryItem.isAlbum,
                isMature = galleryItem.nsfw,
                coverId = galleryItem.cover ?: "",
                createdAt = Date(TimeUnit.SECONDS.toMillis(galleryItem.datetime)),
                updatedAt = null,
                url = galleryItem.link!!,
                vote = galleryItem.vote ?: "",
                favorite = galleryItem.isFavorite,
                isAd = galleryItem.isAd,
                adType = galleryItem.adType,
                adUrl = galleryItem.adUrl ?: "",
                includeAlbumAds = galleryItem.includeAlbumAds(),
                isSharedWithCommunity = galleryItem.isInGallery,
                isPending = false,
                isCommentsDisabled = galleryItem.commentsDisabled,
                cover = MediaModel.asLegacyCover(galleryItem),
                platform = galleryItem.platform ?: "",
                account = null,
                media = MediaModel.fromLegacyGalleryItem(galleryItem),
                postAccoladeData = null
            ).apply {
                // A null dbId skips this assignment and leaves the default 0, so null and 0 give
                // the same result.
                if (dbId != null) this.dbId = dbId
            }
        }

        /**
         * A null or empty createdAt string becomes null and then fails the !! with
         * NullPointerException. A non-empty string that does not match the pattern throws
         * ParseException from the parser. A missing updatedAt simply stays null.
         */
        fun fromGalleryPostModel(
            galleryApiModel: NewPostModel,
            dbId: Long? = 0
        ): PostEntity =
            PostEntity(
                postId = galleryApiModel.id,
                accountId = galleryApiModel.accountId,
                title = galleryApiModel.title,
                description = galleryApiModel.description,
                viewCount = galleryApiModel.viewCount,
                upvoteCount = galleryApiModel.upvoteCount,
                downvoteCount = galleryApiModel.downvoteCount,
                pointCount = galleryApiModel.pointCount,
                imageCount = galleryApiModel.imageCount,
                commentCount = galleryApiModel.commentCount,
                favoriteCount = galleryApiModel.favoriteCount,
                virality = galleryApiModel.virality,
                score = galleryApiModel.score,
                inMostViral = galleryApiModel.inMostViral,
                isAlbum = galleryApiModel.isAlbum,
                isMature = galleryApiModel.isMature,
                coverId = galleryApiModel.coverId,
                createdAt = getDateTimeFromDateString(galleryApiModel.createdAt)!!,
                updatedAt = getDateTimeFromDateString(galleryApiModel.updatedAt),
                url = galleryApiModel.url,
                vote = galleryApiModel.vote,
                favorite = galleryApiModel.favorite,
                isAd = galleryApiModel.isAd,
                adType = galleryApiModel.adType,
                adUrl = galleryApiModel.adUrl,
                includeAlbumAds = galleryApiModel.includeAlbumAds,
                isSharedWithCommunity = galleryApiModel.isSharedWithCommunity,
                isPending = galleryApiModel.isPending,
                isCommentsDisabled = galleryApiModel.commentsDisabled,
                platform = galleryApiModel.platform,
                account = galleryApiModel.account,
                media = galleryApiModel.media,
                cover = galleryApiModel.coverMediaItem,
                postAccoladeData = galleryApiModel.accoladeData,
                adTile = galleryApiModel.adTile,
                adConfig = galleryApiModel.adConfig
            ).apply {
                // These adds work only because init has already created the ToMany objects. They
                // are staged on the relation and stored when this entity is put.
                tags.addAll(galleryApiModel.tags.map {
                    TagEntity.fromTagModel(it)
                })
                topics.addAll(getTopicEntityFromApiModel(galleryApiModel))
                // Comments come from the list nested inside the model's comments wrapper. Only
                // this factory attaches comments.
                comments.addAll(galleryApiModel.comments.comments.map {
                    CommentEntity.fromCommentModel(it)
                })

                if (dbId != null) this.dbId = dbId
            }

        /**
         * This shared builder serves fromPostDetailsModel, which never passes dbId, so the id is
         * always 0 from that path. Tags and topics are attached here, but comments are not.
         */
        private fun getPostModelFromApiModel(
            apiModel: PostModel,
            accountModel: AccountModel?,
            mediaModels: List<MediaModel>,
            dbId: Long? = 0
        ): PostEntity =
            PostEntity(
                postId = apiModel.id,
                accountId = apiModel.accountId,
                title = apiModel.title,
                description = apiModel.description,
                viewCount = apiModel.viewCount,
                upvoteCount = apiModel.upvoteCount,
                downvoteCount = apiModel.downvoteCount,
                pointCount = apiModel.pointCount,
                imageCount = apiModel.imageCount,
                commentCount = apiModel.commentCount,
                favoriteCount = apiModel.favoriteCount,
                virality = apiModel.virality,
                score = apiModel.score,
                inMostViral = apiModel.inMostViral,
                isAlbum = apiModel.isAlbum,
                isMature = apiModel.isMature,
                coverId = apiModel.coverId,
                createdAt = Date.from(apiModel.createdAt.toInstant()),
                updatedAt = if (apiModel.updatedAt != null) Date.from(apiModel.updatedAt.toInstant()) else null,
                url = apiModel.url,
                vote = apiModel.vote,
                favorite = apiModel.favorite,
                isAd = apiModel.isAd,
                adType = apiModel.adType,
                adUrl = apiModel.adUrl,
                includeAlbumAds = apiModel.includeAlbumAds,
                isSharedWithCommunity = apiModel.isSharedWithCommunity,
                isPending = apiModel.isPending,
                isCommentsDisabled = apiModel.isCommentingDisabled,
                platform = apiModel.platform,
                account = accountModel,
                media = mediaModels
            ).apply {
                tags.addAll(apiModel.tags.map {
                    TagEntity.fromTagModel(it)
                })
                topics.addAll(getTopicEntityFromApiModel(apiModel))

                if (dbId != null) this.dbId = dbId
            }

        /**
         * Null and empty strings give null. Otherwise parse either returns a Date or throws
         * ParseException, so a non-empty input never yields null.
         */
        private fun getDateTimeFromDateString(dateString: String?): Date? {
            return if (dateString.isNullOrEmpty()) {
                null
            } else {
                // XXX takes an ISO offset written as Z or as +02:00. Locale.US keeps digit parsing
                // independent of the device locale.
                val pattern = "yyyy-MM-dd'T'HH:mm:ssXXX"
                // A new SimpleDateFormat is made for each call, so no formatter instance is shared
                // across threads.
                SimpleDateFormat(pattern, Locale.US).parse(dateString)
            }
        }

        /**
         * Topics with a negative id or a null or empty name are dropped, and repeats are removed
         * using the topic model's equals before mapping. For example, ids 3, -1 and 3 with the
         * same names give one entity.
         */
        private fun getTopicEntityFromApiModel(apiModel: PostModel): List<TopicEntity> {
            return apiModel.topics
                .filter { it.id >= 0 && !it.name.isNullOrEmpty() }
                .distinct()
                .map { TopicEntity.fromTopicApiModel(it) }
        }

        /**
         * This is the same filter and dedup as the overload above, but it reads topics from the
         * gallery model.
         */
        private fun getTopicEntityFromApiModel(apiModel: NewPostModel): List<TopicEntity> {
            return apiModel.topics
                .filter { it.id >= 0 && !it.name.isNullOrEmpty() }
                .distinct()
                .map { TopicEntity.fromTopicApiModel(it) }
        }
    }

    // The fields that ObjectBox's build step would add: the store of a read entity and the
    // relations, set up when the entity is made.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    // With @Backlink the link is stored on the comment side, so this list is derived from comments
    // that point at this post.
    @Backlink
    lateinit var comments: ToMany<CommentEntity>

    @Backlink
    lateinit var topics: ToMany<TopicEntity>

    @Backlink
    lateinit var tags: ToMany<TagEntity>

    // The relation infos come from the PostEntity_ meta class. This block must run before any
    // factory apply block touches the lists, or the lateinit access would throw
    // UninitializedPropertyAccessException.
    init {
        comments = ToMany(this, PostEntity_.comments as RelationInfo<PostEntity, CommentEntity>)
        topics = ToMany(this, PostEntity_.topics as RelationInfo<PostEntity, TopicEntity>)
        tags = ToMany(this, PostEntity_.tags as RelationInfo<PostEntity, TagEntity>)
    }

    // Identity is the database id plus the post id only
    override fun equals(other: Any?): Boolean {
        // With dbId and postId compared, two unsaved entities for the same post are equal, since
        // both have id 0. The same post after it is saved, with id 5 for example, is not equal to
        // its unsaved form.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PostEntity
        if (dbId != other.dbId) return false
        if (postId != other.postId) return false
        return true
    }

    // The hash uses the same two fields as equals, so equal entities hash alike.
    override fun hashCode(): Int {
        var result = dbId.hashCode()
        result = 31 * result + postId.hashCode()
        return result
    }

    // copy only carries constructor properties. The returned entity gets fresh, empty relation
    // lists from init and a null __boxStore.
    fun updateFavorite(isFavorite: Boolean): PostEntity {
        return this.copy(favorite = isFavorite)
    }

    // Builds a legacy item field by field through setters. Later setters read values set earlier
    // on the same object.
    fun toLegacyGalleryItem(): GalleryItem {
        return GalleryItemApiModel().also {
            it.setId(postId)
            it.setTitle(title)
            // accountId must be numeric. An empty value, such as the default, throws
            // NumberFormatException.
            it.setAccountId(accountId.toLong())
            it.setDescription(description)
            it.setUps(upvoteCount)
            it.setDowns(downvoteCount)
            it.setPoints(pointCount)
            it.setImagesCount(imageCount)
            it.setCommentCount(commentCount.toLong())
            it.setFavoriteCount(favoriteCount.toLong())
            // updatedAt is used if present, otherwise createdAt. Milliseconds are truncated to
            // whole seconds, so 90_500 becomes 90.
            it.setDatetime(TimeUnit.MILLISECONDS.toSeconds(updatedAt?.time ?: createdAt.time))
            it.setAlbum(isAlbum)
            it.setNsfw(isMature)
            it.setCover(coverId)
            it.setLink(url)
            it.setVote(vote)
            it.setFavorite(favorite)
            it.setIsAd(isAd)
            it.setAdUrl(adUrl)
            it.setAdType(adType)
            it.setIncludeAlbumAds(includeAlbumAds)
            it.setPlatform(platform)
            // The account URL field is filled with the username, or an empty string when there is
            // no account.
            it.setAccountUrl(account?.username ?: "")
            // Each size and sound value tries the cover first, then the first media item, then 0
            // or false.
            it.setWidth(cover?.width ?: media.firstOrNull()?.width ?: 0)
            it.setHeight(cover?.height ?: media.firstOrNull()?.height ?: 0)
            it.setCoverWidth(cover?.width ?: media.firstOrNull()?.width ?: 0)
            it.setCoverHeight(cover?.height ?: media.firstOrNull()?.height ?: 0)
            it.setHasSound(cover?.hasSound ?: media.firstOrNull()?.hasSound ?: false)
            // The check reads it.isAlbum and it.isAd, so it depends on setAlbum and setIsAd having
            // run above. In the map lambda, it is the MediaModel. For example, an album with three
            // media gives three items. A non-album with no cover object but coverId "a1" gives one
            // ImageItem carrying only that id.
            it.setImages(
                // Albums and ads list all media; otherwise fall back to the cover alone
                if ((it.isAlbum || it.isAd) && media.isNotEmpty()) media.map { it.toLegacyImageItem() }
                else cover?.let { listOf(cover.toLegacyImageItem()) } ?: if (coverId.isNotEmpty()) {
                    listOf(ImageItem().apply { setId(coverId) })
                } else listOf()
            )
            it.setAccoladeData(postAccoladeData)
            // Tags are read through the relation, so the entity sees whatever the ToMany holds,
            // such as the entries staged by fromGalleryPostModel.
            it.setTags(tags.map { tag ->
                TagItem(
                    TagModel(
                        tag.tagName,
                        tag.displayName,
                        tag.backgroundId,
                        tag.accent,
                        tag.isPromoted
                    )
                )
            })
            // A null ad tile or ad config stays null. Otherwise each model supplies its own legacy
            // form.
            it.setAdTile(adTile?.toLegacyAdTile())
            it.setAdConfig(adConfig?.toLegacyAdConfig())
            it.setInGallery(isSharedWithCommunity)
            it.setViews(viewCount)
            it.setCommentsDisabled(isCommentsDisabled)
        }
    }

    // Writes AdConfiguration as JSON and reads back either that form or the older stored shape.
    class PostAdConfigConverter : PropertyConverter<AdConfiguration, String> {
        override fun convertToDatabaseValue(entityProperty: AdConfiguration?): String? {
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, AdConfiguration::class.java)
            }
        }

        override fun convertToEntityProperty(databaseValue: String?): AdConfiguration? {
            return when {
                databaseValue == null -> null
                // Any stored text containing "adsEnabled" is taken to be the older shape.
                databaseValue.contains("adsEnabled") -> convertToEntityFromOldModel(databaseValue)
                else -> JsonParser().fromJson(
                    databaseValue,
                    AdConfiguration::class.java
                )
            }
        }

        private fun convertToEntityFromOldModel(databaseValue: String): AdConfiguration? {
            // The result is cast to a nullable type because the parser may return null. In that
            // case run is skipped and null is returned. Otherwise showAds copies adsEnabled and
            // showAdLevel becomes 2 when it is true and 0 when it is false.
            return (
                    JsonParser().fromJson(
                        databaseValue,
                        OldAdConfigModel::class.java
                    ) as OldAdConfigModel?
                    )?.run {
                    AdConfiguration(
                        showAds = adsEnabled,
                        wallUnsafeFlags = unsafeFlags,
                        showAdLevel = if (adsEnabled) 2 else 0
                    )
                }
        }

        /**
         * Describes the older JSON shape so that it can be parsed before mapping to
         * AdConfiguration.
         */
        data class OldAdConfigModel(
            val adsEnabled: Boolean,
            val unsafeFlags: List<String>
        )
    }

    // Stores the ad tile as JSON. A null maps to null in both directions.
    class PostAdTileConverter : PropertyConverter<NewPostAdTileModel, String> {
        override fun convertToDatabaseValue(entityProperty: NewPostAdTileModel?): String? {
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, NewPostAdTileModel::class.java)
            }
        }

        override fun convertToEntityProperty(databaseValue: String?): NewPostAdTileModel? {
            return databaseValue?.let {
                JsonParser().fromJson(
                    databaseValue,
                    NewPostAdTileModel::class.java
                ) as NewPostAdTileModel?
            }
        }
    }

    class PostAccoladeDataConverter : PropertyConverter<PostAccoladeData, String> {
        override fun convertToDatabaseValue(entityProperty: PostAccoladeData?): String? {
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, PostAccoladeData::class.java)
            }
        }

        /**
         * A null stored value yields PostAccoladeData(null, null) instead of null.
         */
        override fun convertToEntityProperty(databaseValue: String?): PostAccoladeData {
            return databaseValue?.let {
                JsonParser().fromJson(
                    databaseValue,
                    PostAccoladeData::class.java
                )
            } ?: PostAccoladeData(null, null)
        }
    }

    // Stores a single media model as JSON. A null maps to null in both directions.
    class MediaModelConverter : PropertyConverter<MediaModel, String> {
        override fun convertToDatabaseValue(entityProperty: MediaModel?): String? {
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, MediaModel::class.java)
            }
        }

        override fun convertToEntityProperty(databaseValue: String?): MediaModel? {
            return databaseValue?.let {
                JsonParser().fromJson(databaseValue, MediaModel::class.java)
            }
        }
    }

    // The TypeToken keeps the List<MediaModel> element type, which erasure would otherwise lose
    // for Gson.
    class MediaListConverter : PropertyConverter<List<MediaModel>, String> {
        override fun convertToDatabaseValue(entityProperty: List<MediaModel>?): String? {
            val type = object : TypeToken<List<MediaModel>?>() {}.type
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, type)
            }
        }

        /**
         * A null stored value reads back as an empty list, matching the property's non-null type.
         */
        override fun convertToEntityProperty(databaseValue: String?): List<MediaModel> {
            val type = object : TypeToken<List<MediaModel>?>() {}.type
            return (
                    databaseValue?.let {
                        JsonParser().fromJson<List<MediaModel>>(databaseValue, type)
                    }
                    ) ?: listOf()
        }
    }

    class AccountModelConverter : PropertyConverter<AccountModel, String> {
        override fun convertToDatabaseValue(entityProperty: AccountModel?): String? {
            return entityProperty?.let {
                JsonParser().toJson(entityProperty, AccountModel::class.java)
            }
        }

        /**
         * A null stored value gives an account with empty id, username and avatar URL, so this
         * never returns null.
         */
        override fun convertToEntityProperty(databaseValue: String?): AccountModel {
            return databaseValue?.let {
                JsonParser().fromJson(databaseValue, AccountModel::class.java)
            } ?: AccountModel(
                id = "",
                username = "",
                avatarUrl = ""
            )
        }
    }
}
