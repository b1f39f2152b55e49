/*
 * Moshi model pairing the tag list with the featured tag's name.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.model

import com.fenbelio.mobile.common.model.TagItem
import com.squareup.moshi.Json

data class FeaturedTagsApiModel(
    @Json(name = "tags")
    var tags: List<TagItem> = emptyList(),

    @Json(name = "featured")
    var featured: String? = "",
)
