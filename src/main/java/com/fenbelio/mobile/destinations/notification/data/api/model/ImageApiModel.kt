/*
 * Describes a notification image by URL, hash and pixel size; width and height default to 0.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.squareup.moshi.Json

data class ImageApiModel(
    @Json(name = "url") var url: String? = null,
    @Json(name = "hash") var hash: String? = null,
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0
)
