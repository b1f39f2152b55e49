/*
 * One search hit. Both parts are nullable and default to null, so a missing JSON key leaves null,
 * and the remote data source skips that hit.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.gateway

import com.fenbelio.mobile.common.model.GalleryProfile
import com.fenbelio.mobile.common.model.UserAccount
import com.squareup.moshi.Json

data class UserApiResponse(
    @Json(name = "account")
    val account: UserAccount? = null,

    @Json(name = "gallery_profile")
    val galleryProfile: GalleryProfile? = null,
)
