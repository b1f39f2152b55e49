/*
 * Holds one suggested tag as mapped from JSON by Moshi field names.
 */
package com.fenbelio.mobile.creation.tags.data.model

import com.squareup.moshi.Json

/**
 * Unlike the two names, totalItems has no default value.
 */
data class SuggestedTagItem(
    @Json(name = "name") val name: String = "",
    @Json(name = "display_name") val displayName: String = "",
    @Json(name = "total_items") val totalItems: Int
)
