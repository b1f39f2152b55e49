package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * The server config's all-ads section: the days with no ads, each with where it applies.
 */
data class AllAdsResponse(
  @Json(name = "noAdsDays") var noAdsDays: List<NoAdsDaysApiModel> = emptyList()
)
