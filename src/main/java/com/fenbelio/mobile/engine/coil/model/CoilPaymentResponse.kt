/*
 * Moshi JSON response with one amount field, parsed as a String.
 */
package com.fenbelio.mobile.engine.coil.model

import com.squareup.moshi.Json

data class CoilPaymentResponse(
  @Json(name = "nanoUsdAmount")
  var nanoUsdAmount: String = ""
)
