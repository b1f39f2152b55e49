/*
 * Holds region, city and metro code lists used as location targeting values; each list is empty by
 * default.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class LocationParams (
  @Json(name = "region") var region: List<String> = emptyList(),
  @Json(name = "city") var city: List<String> = emptyList(),
  @Json(name = "metro_code") var metroCode: List<String> = emptyList()
)
