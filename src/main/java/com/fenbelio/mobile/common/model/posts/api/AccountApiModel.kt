/*
 * Describes an account as Moshi maps it: a numeric id, a username and an avatar URL.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class AccountApiModel(
    @Json(name = "id")
    var id: Long = 0L,
    @Json(name = "username")
    var username: String = "",
    @Json(name = "avatar_url")
    var avatarUrl: String = "",
)
