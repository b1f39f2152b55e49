package com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost

import com.fenbelio.mobile.common.model.GalleryItem
//cut: import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost

data class LegacyPromotedPostModel(
    val promotedPostData: PromotedPostData,
    val galleryItem: GalleryItem
) {
//cut:     companion object {
//cut:         /**
//cut:          * Returns null when there is no post or when it cannot become a gallery item. Promoted
//cut:          * data is built only once the gallery item succeeds.
//cut:          */
//cut:         fun fromAdzerkResponse(
//cut:             position: Int,
//cut:             adzerkPromotedPost: PromotedPost?
//cut:         ): LegacyPromotedPostModel? {
//cut:             adzerkPromotedPost ?: return null

//cut:             val galleryItem = adzerkPromotedPost.toGalleryItem(
//cut:                 position
//cut:             ) ?: return null

//cut:             val promotedPostData = adzerkPromotedPost.toPromotedPostData(
//cut:                 position
//cut:             )

//cut:             return LegacyPromotedPostModel(
//cut:                 promotedPostData = promotedPostData,
//cut:                 galleryItem = galleryItem
//cut:             )
//cut:         }
//cut:     }

    /**
     * Always true: every instance of this model is a promoted post.
     */
    fun isPromotedPost() : Boolean {
        return true
    }
}
