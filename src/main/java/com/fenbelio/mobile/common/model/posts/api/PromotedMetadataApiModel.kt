/*
 * Moshi JSON model holding one flag read from the is_announcement key, defaulting to false.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class PromotedMetadataApiModel (
    @Json(name = "is_announcement") var announcement: Boolean = false
)
