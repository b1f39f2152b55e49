/*
 * Wraps a status code, a success flag and optional BananaData from a JSON response.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class BananaDataResponse(
    @Json(name = "status") var status: Int = -1,
    @Json(name = "success") var success: Boolean = false,
    @Json(name = "data") var data: BananaData? = null,
)
