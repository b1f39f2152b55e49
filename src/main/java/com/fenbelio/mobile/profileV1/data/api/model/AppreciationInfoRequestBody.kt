/*
 * JSON body for creating or editing a link, keyed by provider and social id.
 */
package com.fenbelio.mobile.profileV1.data.api.model

import com.squareup.moshi.Json

data class AppreciationInfoRequestBody(
    @Json(name = "provider_id")
    var providerId: Long = 0,
    @Json(name = "social_id")
    var socialId: String = ""
)
