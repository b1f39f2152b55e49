/*
 * One page of muted users plus the next page's URL, which fetchNextMutedUsers takes.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.squareup.moshi.Json

data class MutedUserApiModel(
        @Json(name = "items")
        var mutedUserItems: List<MutedUserItemApiModel>? = null,
        @Json(name = "next")
        var nextPageUrl: String? = null
) {

    data class MutedUserItemApiModel(
            @Json(name = "url")
            var username: String? = null,
            @Json(name = "id")
            var userId: Long? = null
    )
}
