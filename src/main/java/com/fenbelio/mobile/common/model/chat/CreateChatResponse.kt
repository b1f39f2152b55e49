/*
 * Open Moshi model that maps a response's "cid" field, null until set.
 */
package com.fenbelio.mobile.common.model.chat

import com.squareup.moshi.Json

open class CreateChatResponse(
        @Json(name = "cid")
        var cid: String? = null)
