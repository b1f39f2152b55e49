/*
 * Holds the suggested tags response as three lists (recent, trending and recommended), each
 * defaulting to an empty list when not set.
 */
package com.fenbelio.mobile.creation.tags.data.model

import com.squareup.moshi.Json

data class V1SuggestedTagsResponse(
    @Json(name = "recent") val recent: List<SuggestedTagItem> = emptyList(),
    @Json(name = "trending") val trending: List<SuggestedTagItem> = emptyList(),
    @Json(name = "recommended") val recommended: List<SuggestedTagItem> = emptyList()
)
