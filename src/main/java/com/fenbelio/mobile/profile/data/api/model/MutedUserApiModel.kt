/*
 * Moshi-mapped page of muted users: item URLs plus the next-page link; every field and list
 * element is nullable.
 */
package com.fenbelio.mobile.profile.data.api.model

import com.squareup.moshi.Json

data class MutedUserApiModel(
    @Json(name = "items")
    var mutedUserItems: List<MutedUserItemApiModel?>? = null,

    @Json(name = "next")
    var nextPageUrl: String? = null
) {

    data class MutedUserItemApiModel(
        @Json(name = "url")
        var url: String? = null
    )
}
