/*
 * Moshi-mapped response envelope; each field keeps its null default when the JSON omits it.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.model

import com.squareup.moshi.Json

/**
 * Top-level API model for snacks
 */
class SnacksApiModel {

    @Json(name = "data")
    var data: SnacksDataApiModel? = null

    @Json(name = "status")
    var status: Int? = null

    @Json(name = "success")
    var success: Boolean? = null
}
