/*
 * Response of getPostData: a post's count and the user's remaining count, null when absent.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.squareup.moshi.Json

data class UserBattlePostApiModel(
    @Json(name = "count") var count: Long? = null,
    @Json(name = "user_remaining_count") var userRemainingCount: Int? = null
)
