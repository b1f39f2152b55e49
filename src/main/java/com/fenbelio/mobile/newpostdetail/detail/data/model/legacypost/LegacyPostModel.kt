/*
 * Wraps a legacy GalleryItem and derives an AdConfiguration from its adConfig. It returns null
 * when adConfig is null, and a null wallUnsafeFlags becomes an empty list.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost

import com.fenbelio.mobile.common.AdConfiguration
import com.fenbelio.mobile.common.model.GalleryItem

data class LegacyPostModel(
        val galleryItem: GalleryItem
) {
    fun getAdConfiguration(): AdConfiguration? {
        galleryItem.let { post ->
            return post.adConfig?.run {
                AdConfiguration(
                        isShowsAds,
                        wallUnsafeFlags ?: emptyList(),
                        showAdLevel,
                        unsafeFlags,
                        nsfwScore
                )
            }
        }
    }
}
