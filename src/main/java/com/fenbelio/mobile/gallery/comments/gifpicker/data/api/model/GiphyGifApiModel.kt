/*
 * Moshi model of one Giphy GIF, with its renditions mapped by variant name.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class GiphyGifApiModel(
        @Json var id: String? = null,
        @Json var title: String? = null,
        @Json var images: Map<String, GiphyImageVariantApiModel>? = null,
)
