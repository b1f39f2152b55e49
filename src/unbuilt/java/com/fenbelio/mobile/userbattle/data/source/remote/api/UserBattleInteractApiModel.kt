/*
 * Request body for interactWithPost; Moshi writes the count under the "interactions" key.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.squareup.moshi.Json

data class UserBattleInteractApiModel(
    @Json(name = "interactions") var interactions: Int? = null
)
