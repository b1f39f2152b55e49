/*
 * Moshi-parsed holder for a token field, null when the JSON omits it.
 */
package com.fenbelio.mobile.common.model.messaging

import com.squareup.moshi.Json

data class StreamTokenResponse(
    @Json(name = "token")
    var token: String? = null
)
