/*
 * Request body for interactWithPost, which Moshi writes under the key "interactions".
 */
package com.fenbelio.mobile.events.userbattle.data.source.remote.api

import com.squareup.moshi.Json

data class UserBattleInteractApiModel(
    @Json(name = "interactions")
    var interactions: Int? = null
)
