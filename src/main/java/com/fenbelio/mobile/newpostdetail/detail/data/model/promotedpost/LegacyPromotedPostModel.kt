/*
 * Turns a promoted post from the ad response into a model that pairs a gallery item with promotion
 * metadata, both built for the same feed position.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost

data class LegacyPromotedPostModel(
    val promotedPostData: PromotedPostData,
    val galleryItem: GalleryItem
) {
    companion object {
        fun fromAdzerkResponse(
            position: Int,
            adzerkPromotedPost: PromotedPost?
        ): LegacyPromotedPostModel? {
            // Null input gives a null model. If the gallery item conversion returns null, the
            // metadata is never built and the result is null as well.
            adzerkPromotedPost ?: return null

            val galleryItem = adzerkPromotedPost.toGalleryItem(
                position
            ) ?: return null

            val promotedPostData = adzerkPromotedPost.toPromotedPostData(
                position
            )

            return LegacyPromotedPostModel(
                promotedPostData = promotedPostData,
                galleryItem = galleryItem
            )
        }
    }

    /**
     * Returns true for every instance.
     */
    fun isPromotedPost() : Boolean {
        return true
    }
}
