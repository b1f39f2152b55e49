package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

/**
 * What a promoted post allows. The property's first letter is the Cyrillic "с" that its callers
 * write.
 */
data class PromotedApiModel(
    @Json(name = "is_commenting_disabled") var сommentingDisabled: Boolean = false
)
