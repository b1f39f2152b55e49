package com.fenbelio.mobile.events.userbattle.data.source.remote.api

import com.squareup.moshi.Json

/**
 * User Battle Post API model for network response.
 */
data class UserBattlePostApiModel(
    /**
     * The current count for the post.
     */
    @Json(name = "count")
    var count: Long? = null,

    /**
     * The user's remaining count for interacting with the post.
     */
    @Json(name = "user_remaining_count")
    var userRemainingCount: Int? = null
)
