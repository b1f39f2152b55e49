/*
 * Moshi JSON response with a single token string field, defaulting empty.
 */
package com.fenbelio.mobile.engine.coil.model

import com.squareup.moshi.Json

data class CoilTokenResponse(
  @Json(name = "token")
  var token: String = ""
)
