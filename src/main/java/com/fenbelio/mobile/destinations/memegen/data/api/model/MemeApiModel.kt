/*
 * Moshi mapping of a meme entry, with JSON keys named in @Json; thumbnail and image share the same
 * url, width and height shape.
 */
package com.fenbelio.mobile.destinations.memegen.data.api.model

import com.squareup.moshi.Json

data class MemeApiModel(
    @Json(name = "meme_name") var memeName: String,
    @Json(name = "thumbnail") var thumbnail: MemeImageModel,
    @Json(name = "image") var image: MemeImageModel
) {

    data class MemeImageModel(
        @Json(name = "url") var url: String,
        @Json(name = "width") var width: Int,
        @Json(name = "height") var height: Int
    )
}
