/*
 * Maps string keys to Float prices from the JSON prices object; the map is empty by default.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class EmeraldServerConfig(
	@Json(name = "prices") var prices: Map<String, Float> = mapOf()
)
