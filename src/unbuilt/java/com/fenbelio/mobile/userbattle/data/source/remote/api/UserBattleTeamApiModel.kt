/*
 * Moshi model of one team in the battle API response; each @Json name maps a JSON key, so the
 * "count" key fills score.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.squareup.moshi.Json

data class UserBattleTeamApiModel(
    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "icon")
    var iconUrl: String? = null,

    @Json(name = "count")
    var score: Long? = null,

    @Json(name = "color")
    var color: String? = null,

    @Json(name = "gradient")
    var gradient: String? = null
)
