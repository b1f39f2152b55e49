/*
 * Immutable success flag and status code, with no data payload.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class V3EmptyDataResponse(
    @Json(name = "success")
    val success: Boolean,

    @Json(name = "status")
    val status: Int
)
