/*
 * Moshi model for a tag list plus an optional featured string, both defaulting to empty values.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import com.squareup.moshi.Json

data class FeaturedTagsApiModel(
    @Json(name = "tags") var tags: List<TagApiModel> = listOf(),
    @Json(name = "featured") var featured: String? = ""
)
