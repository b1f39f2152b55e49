/*
 * Moshi model of one rendition of a Giphy GIF. It gives the dimensions plus URLs and sizes for the
 * GIF, MP4 and WebP forms, with sizes kept as strings.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class GiphyImageVariantApiModel(
        @Json var height: Int? = null,
        @Json var width: Int? = null,
        @Json var size: String? = null,
        @Json var url: String? = null,
        @Json var mp4: String? = null,
        @Json(name = "mp4_size") var mp4Size: String? = null,
        @Json var webp: String? = null,
        @Json(name = "webp_size") var webpSize: String? = null,
) {
    /**
     * These are keys into GiphyGifApiModel.images for picking a rendition.
     */
    companion object {
        const val FIXED_WIDTH_VARIANT_STRING = "fixed_width"
        const val FIXED_WIDTH_SMALL_VARIANT_STRING = "fixed_width_small"
    }
}
