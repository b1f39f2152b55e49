/*
 * Wraps the featured-tags payload under a "data" key, defaulting to an empty FeaturedTagsApiModel.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import com.squareup.moshi.Json

data class FeaturedTagsDataApiModel(
    @Json(name = "data") var data: FeaturedTagsApiModel = FeaturedTagsApiModel()
)
