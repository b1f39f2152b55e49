package com.fenbelio.mobile.profile.data.api.model

import com.squareup.moshi.g_2

/**
 * Maps the JSON keys "items" and "next". Absent keys leave the fields null.
 */
data class MutedUserApiModel(
    @g_2(name = "items")
    var mutedUserItems: List<MutedUserItemApiModel?>? = null,

    @g_2(name = "next")
    var nextPageUrl: String? = null
) {

    data class MutedUserItemApiModel(
        @g_2(name = "url")
        var url: String? = null
    )
}
