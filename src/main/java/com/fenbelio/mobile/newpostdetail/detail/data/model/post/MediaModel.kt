/*
 * Holds one media attachment of a post in a flat form, built from one of three sources: the API
 * media model, the images of a legacy gallery item, or the cover of a legacy gallery item. The
 * companion factories fill any field their source lacks with an empty string, zero or false, so
 * only updatedAt and textAnnotations can be null. The two legacy paths share
 * getDateStringFromDate, which turns epoch-second timestamps into pattern-formatted strings.
 * toLegacyImageItem maps a model back to the legacy ImageItem for code that still uses that type.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

import android.webkit.MimeTypeMap
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.posts.api.MediaApiModel
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.MediaUtils
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Pattern for createdAt strings built from legacy timestamps: it has seconds precision and no zone
 * or offset suffix.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

data class MediaModel(
    val id: String,
    val accountId: String,
    val mimeType: String,
    val type: String,
    val name: String,
    val basename: String,
    val url: String,
    val shareLink: String,
    val ext: String,
    val width: Int,
    val height: Int,
    val size: Int,
    val createdAt: String,
    val updatedAt: String?,
    val title: String,
    val description: String,
    val isAnimated: Boolean,
    val isLooping: Boolean,
    val durationMillis: Long,
    val hasSound: Boolean,
    val textAnnotations: TextAnnotation?
) {

    companion object {
        /**
         * Copies the API model field by field. The share link is built from the url argument and
         * the media id, not from the API model's own url. size is narrowed to Int, and duration is
         * rounded to the nearest whole value with ties going up, so 2.5 becomes 3.
         */
        fun fromApiModel(
            mediaApiModel: MediaApiModel, url: String
        ): MediaModel {
            return MediaModel(
                id = mediaApiModel.id,
                accountId = "${mediaApiModel.accountId}",
                title = mediaApiModel.metadata.title.orEmpty(),
                name = mediaApiModel.name,
                basename = mediaApiModel.basename,
                description = mediaApiModel.metadata.description.orEmpty(),
                url = mediaApiModel.url,
                shareLink = ImgurUrlUtils.generateMediaShareLink(
                    url, mediaApiModel.id
                ),
                mimeType = mediaApiModel.mimeType,
                type = mediaApiModel.type,
                ext = mediaApiModel.ext,
                width = mediaApiModel.width,
                height = mediaApiModel.height,
                size = mediaApiModel.size.toInt(),
                createdAt = mediaApiModel.createdAt,
                updatedAt = mediaApiModel.updatedAt,
                durationMillis = mediaApiModel.metadata.duration.roundToLong(),
                isAnimated = mediaApiModel.metadata.animated,
                isLooping = mediaApiModel.metadata.looping,
                hasSound = mediaApiModel.metadata.sound,
                textAnnotations = mediaApiModel.metadata.textAnnotations
            )
        }

        /**
         * Formats with Locale.US so digits and separators do not follow the device locale. A new
         * formatter is made on each call because SimpleDateFormat is not thread-safe.
         */
        private fun getDateStringFromDate(
            date: Date
        ): String {
            val sdf = SimpleDateFormat(TIME_PATTERN, Locale.US)
            sdf.timeZone = TimeZone.getTimeZone(TIME_PATTERN)
            return sdf.format(date.time)
        }

        /**
         * A single imageItem takes priority over the images list and gives a one-element result.
         * Otherwise every image is mapped in order. When neither is present, the method logs a
         * warning and returns an empty list rather than failing.
         */
        fun fromLegacyGalleryItem(galleryItem: GalleryItem): List<MediaModel> {
            if (galleryItem.images.isNullOrEmpty() && galleryItem.imageItem == null) {
                Timber.w("Trying to parse Media Models from GalleryItem but it has not ImageItem")
                return emptyList()
            }
            if (galleryItem.imageItem != null) {
                return listOf(
                    getMediaModelFromLegacyImageItem(galleryItem.link, galleryItem.imageItem)
                )
            }
            return galleryItem.images.map {
                getMediaModelFromLegacyImageItem(galleryItem.link, it)
            }
        }

        /**
         * Builds one model from a legacy image. Fields the legacy type does not carry (type, name,
         * basename, updatedAt and duration) are set blank or zero. The image's stored share link
         * is kept when present; otherwise one is generated from the post link and the image id.
         */
        private fun getMediaModelFromLegacyImageItem(
            postLink: String, imageItem: ImageItem
        ): MediaModel {
            return MediaModel(
                id = imageItem.id,
                accountId = imageItem.accountUrl ?: "",
                type = "",
                url = imageItem.link,
                shareLink = imageItem.shareLink ?: ImgurUrlUtils.generateMediaShareLink(postLink, imageItem.id),
                name = "",
                basename = "",
                title = imageItem.title ?: "",
                description =  imageItem.description ?: "",
                mimeType = imageItem.type,
                ext = MimeTypeMap.getFileExtensionFromUrl(imageItem.link) ?: "",
                width = imageItem.width,
                height = imageItem.height,
                size = imageItem.size.toInt(),
                createdAt = Date(TimeUnit.SECONDS.toMillis(imageItem.datetime)).let {
                    // datetime is in epoch seconds, so a value of 1700 becomes 1700000 ms before
                    // formatting.
                    getDateStringFromDate(it)
                },
                updatedAt = "",
                durationMillis = 0L,
                isAnimated = imageItem.isAnimated,
                isLooping = imageItem.isOriginalGifAvailable,
                hasSound = imageItem.isAudioEnabled,
                textAnnotations = imageItem.textAnnotations
            )
        }

        /**
         * Returns null only when there is no cover id and no image to fall back to. A non-empty
         * cover id becomes a CDN URL whose path is the id plus .webp, so a cover of abc gives the
         * extension webp. Without a cover id, the imageItem or the first image supplies the id,
         * dimensions and link.
         */
        fun asLegacyCover(galleryItem: GalleryItem): MediaModel? {
            var mediaModelId: String
            var mediaModelWidth: Int
            var mediaModelHeight: Int
            var mediaModelUrl: String
            if (galleryItem.cover.isNullOrEmpty()) {
                val imageItem = galleryItem.imageItem ?: galleryItem.images.firstOrNull() ?: return null
                mediaModelId = imageItem.id
                mediaModelWidth = imageItem.width
                mediaModelHeight = imageItem.height
                mediaModelUrl = imageItem.link
            } else {
                mediaModelId = galleryItem.cover
                mediaModelWidth = galleryItem.coverWidth
                mediaModelHeight = galleryItem.coverHeight
                mediaModelUrl = EndpointConfig.getCdnUri().buildUpon()
                    .path(galleryItem.cover + ".webp").build().toString()
            }

            val extension = MimeTypeMap.getFileExtensionFromUrl(mediaModelUrl)
            // mimeType uses the gallery item's own value first, then the type MimeTypeMap gives
            // for the extension, then an empty string. Size, title, description, looping and sound
            // are not known for a cover, so they are left empty, zero or false.
            return MediaModel(
                id = mediaModelId,
                accountId = galleryItem.accountUrl ?: "",
                mimeType = galleryItem.mimeType
                    ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "",
                type = galleryItem.typeString,
                name = "",
                basename = "",
                url = mediaModelUrl,
                shareLink = ImgurUrlUtils.generateMediaShareLink(galleryItem.link, mediaModelId),
                ext = extension,
                width = mediaModelWidth,
                height = mediaModelHeight,
                size = 0,
                createdAt = Date(TimeUnit.SECONDS.toMillis(galleryItem.datetime)).let {
                    getDateStringFromDate(it)
                },
                updatedAt = "",
                title = "",
                description = "",
                isAnimated = galleryItem.isAnimated,
                isLooping = false,
                durationMillis = 0L,
                hasSound = false,
                textAnnotations = null,
            )
        }
    }

    /**
     * Maps the model back to a legacy ImageItem. The gifv and mp4 links are filled only for
     * animated media; gifv is the url itself and mp4 is derived from it. Both are blank otherwise.
     * Fields with no legacy slot, such as duration and looping, are dropped.
     */
    fun toLegacyImageItem(): ImageItem {
        return ImageItem().also {
            it.id = id
            it.accountUrl = accountId
            it.title = title
            it.description = description
            it.isAnimated = isAnimated
            it.width = width
            it.height = height
            it.size = size.toLong()
            it.link = url
            it.shareLink = shareLink
            it.gifv = if (isAnimated) url else ""
            it.mp4 = if (isAnimated) MediaUtils.convertToMp4Link(url).toString() else ""
            it.isAudioEnabled = hasSound
            it.textAnnotations = textAnnotations
            it.type = mimeType
        }
    }

}
