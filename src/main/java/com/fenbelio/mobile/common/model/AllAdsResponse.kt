package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * The server configuration's "allAds" part: the days on which no ads show, each with the places
 * it covers.
 */
data class AllAdsResponse(
    @Json(name = "noAdsDays") var noAdsDays: List<NoAdsDaysApiModel> = emptyList()
)
