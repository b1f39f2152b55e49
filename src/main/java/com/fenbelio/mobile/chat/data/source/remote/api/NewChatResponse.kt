package com.fenbelio.mobile.chat.data.source.remote.api

import com.squareup.moshi.Json

/**
 * cid stays null when the response omits it, so callers must check.
 */
data class NewChatResponse (
    @Json(name = "cid")
    var cid: String? = null
)
