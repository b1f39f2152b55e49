/*
 * Search response envelope. If "success" is missing, it defaults to false, and the remote data
 * source then returns an empty list.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.gateway

import com.squareup.moshi.Json

data class UserSearchApiResponse(
    @Json(name = "data")
    val data: List<UserApiResponse> = emptyList(),
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "success")
    val isSuccess: Boolean = false,
)
