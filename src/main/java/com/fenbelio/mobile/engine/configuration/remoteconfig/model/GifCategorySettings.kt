/*
 * Moshi-mapped GIF category with a name and a thumbnail URL, both defaulting to an empty string.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class GifCategorySettings(
    @Json(name = "name") var name: String = "",
    @Json(name = "thumbnail_url") var thumbnailUrl: String = "",
)
