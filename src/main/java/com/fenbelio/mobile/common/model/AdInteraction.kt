package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * One interaction of a legacy ad tile (stored as JSON in PostModel).
 */
data class AdInteraction(
    @Json(name = "id") var id: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "animated") var animated: Boolean = false,
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0,
    @Json(name = "size") var size: Long = 0
)
