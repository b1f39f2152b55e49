/*
 * Moshi JSON body pairing a receiver with a seconds count.
 */
package com.fenbelio.mobile.engine.coil.model

import com.squareup.moshi.Json

data class CoilPaymentBody(
  @Json(name = "receiver")
  var receiver: String = "",

  @Json(name = "spendSeconds")
  var spendSeconds: Long = 0
)
