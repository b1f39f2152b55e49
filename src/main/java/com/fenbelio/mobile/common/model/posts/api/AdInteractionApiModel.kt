/*
 * Describes an ad interaction as Moshi maps it: optional id and type, an animated flag, width,
 * height and a Long size.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class AdInteractionApiModel(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "animated")
    var animated: Boolean = false,
    @Json(name = "width")
    var width: Int = 0,
    @Json(name = "height")
    var height: Int = 0,
    @Json(name = "size")
    var size: Long = 0
)
