/*
 * Moshi mapping for a search response, parsing the "data" object as ImageData.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class ImgurGifSearchResponseModel(
    @Json(name = "data") var imageData: ImageData? = null
)
