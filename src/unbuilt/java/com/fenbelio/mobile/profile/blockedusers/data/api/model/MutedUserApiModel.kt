/*
 * Moshi shape of one muted-user page, holding its items and the link to the following page.
 */
package com.fenbelio.mobile.profile.blockedusers.data.api.model

import com.squareup.moshi.Json

data class MutedUserApiModel(
    @Json(name = "items") var mutedUserItems: List<MutedUserItemApiModel>? = null,
    @Json(name = "next") var nextPageUrl: String? = null
) {
    data class MutedUserItemApiModel(
        @Json(name = "url") var url: String? = null
    )
}
