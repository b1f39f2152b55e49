/*
 * One followed account as decoded from JSON; every field stays nullable until
 * FollowingUsersApiModel checks it.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.squareup.moshi.Json

data class FollowingUserApiModel(
    @Json(name = "id")
    var accountId: Long? = null,
    @Json(name = "username")
    var username: String? = null,
    @Json(name = "type")
    var followingType: Int? = null
)
