/*
 * Request body carrying the follow type for follow and edit calls.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.squareup.moshi.Json

data class FollowingSelectedModel(
    @Json(name = "type")
    var type: Int? = null
)
