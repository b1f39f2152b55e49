/*
 * Condenses a post into the id, title, points, author, cover and one indicator, built either from
 * a legacy gallery API item or from a PostModel. Both factories pick a cover image, falling back
 * to the first item. They return null when there is no media or the cover id matches none of it,
 * then choose the indicator from the item count and the cover's animation and sound flags.
 * parentPostId and position keep their defaults of null and -1.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.model.GalleryItemApiModel

data class PostRecirculationModel(
    val id: String,
    val title: String,
    val pointCount: Int,
    val authorName: String,
    val cover: PostCover,
    val postIndicator: PostIndicator,
    val parentPostId: String? = null,
    val position: Int = -1,
) {

    companion object {
        // A single video or gif gets its own badge; multi-image posts show their count.
        private fun getPostIndicator(
            isAnimated: Boolean,
            isVideo: Boolean,
            imagesSize: Int,
        ): PostIndicator {
            // Order matters here: a single animated item with sound hits the video check before
            // the gif check. Any count other than 1 gets a count indicator, so 4 items give
            // ImagesPostIndicator(4), and a single still item gets NonePostIndicator.
            return (if (imagesSize == 1 && isVideo) {
                VideoPostIndicator()
            } else if (imagesSize == 1 && isAnimated) {
                GifPostIndicator()
            } else if (imagesSize != 1) {
                ImagesPostIndicator(imagesSize)
            } else {
                NonePostIndicator()
            }).exhaustive
        }

        /**
         * An empty image list gives null. A null or empty cover falls back to the first image's
         * id, which must be non-null. A cover id found among none of the images also gives null,
         * and id and accountUrl throw when null.
         */
        fun fromApiModel(apiModel: GalleryItemApiModel): PostRecirculationModel? {
            if (apiModel.images.isEmpty()) return null
            val coverId = if (apiModel.cover.isNullOrEmpty()) apiModel.images[0].id!! else apiModel.cover!!
            val media = apiModel.images.find { it.id == coverId } ?: return null
            val cover = PostCover(
                imageId = coverId,
                imageHeight = media.height,
                imageWidth = media.width,
                isAnimated = media.isAnimated
            )

            // Video here means an animated cover whose image has isAudioEnabled set.
            val postIndicator = getPostIndicator(
                isAnimated = cover.isAnimated,
                isVideo = cover.isAnimated && media.isAudioEnabled,
                imagesSize = apiModel.images.size
            )

            return PostRecirculationModel(
                id = apiModel.id!!,
                title = apiModel.title,
                pointCount = apiModel.points,
                authorName = apiModel.accountUrl!!,
                cover = cover,
                postIndicator = postIndicator
            )
        }

        /**
         * Same selection as fromApiModel using PostModel fields. A blank coverId falls back to the
         * first media id, and sound comes from hasSound.
         */
        fun fromPostModel(postModel: PostModel): PostRecirculationModel? {
            if (postModel.media.isEmpty()) return null
            val coverId: String =
                if (postModel.coverId.isNullOrBlank()) postModel.media.first().id else postModel.coverId
            val media = postModel.media.find { it.id == coverId } ?: return null
            val cover = PostCover(
                imageId = coverId,
                imageHeight = media.height,
                imageWidth = media.width,
                isAnimated = media.isAnimated
            )

            val postIndicator = getPostIndicator(
                isAnimated = cover.isAnimated,
                isVideo = cover.isAnimated && media.hasSound,
                imagesSize = postModel.media.size
            )

            return PostRecirculationModel(
                id = postModel.id,
                title = postModel.title,
                pointCount = postModel.pointCount,
                authorName = postModel.account.username,
                cover = cover,
                postIndicator = postIndicator
            )
        }
    }
}
