package com.fenbelio.mobile.chat.data.source.remote.api

import com.squareup.moshi.Json

/**
 * token stays null when the response omits it, so callers must check.
 */
data class TokenResponse (
    @Json(name = "token")
    var token: String? = null
)
