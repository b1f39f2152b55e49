/*
 * One event pixel parsed from JSON, with nullable id and url.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api

import com.squareup.moshi.Json

data class EventPixelApiModel(
    @Json(name = "id") var id: String? = null,
    @Json(name = "url") var url: String? = null
)
