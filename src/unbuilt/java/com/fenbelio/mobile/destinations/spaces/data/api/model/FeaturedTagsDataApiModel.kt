/*
 * Envelope mapping the response's top-level data key onto the tags payload.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.model

import com.squareup.moshi.Json

data class FeaturedTagsDataApiModel(
    @Json(name = "data")
    var data: FeaturedTagsApiModel = FeaturedTagsApiModel(),
)
