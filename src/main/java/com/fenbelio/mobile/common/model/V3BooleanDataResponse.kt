/*
 * Immutable success, status and boolean data fields, none with a default.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class V3BooleanDataResponse(
    @Json(name = "success")
    val success: Boolean,

    @Json(name = "status")
    val status: Int,

    @Json(name = "data")
    val data: Boolean
)
