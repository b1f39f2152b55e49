/*
 * Moshi model holding three tag lists, recent, trending and recommended, each read-only and
 * defaulting to an empty list.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import com.squareup.moshi.Json

data class SuggestedTagsApiModel(
    @Json(name = "recent") val recent: List<TagApiModel> = emptyList(),
    @Json(name = "trending") val trending: List<TagApiModel> = emptyList(),
    @Json(name = "recommended") val recommended: List<TagApiModel> = emptyList()
)
