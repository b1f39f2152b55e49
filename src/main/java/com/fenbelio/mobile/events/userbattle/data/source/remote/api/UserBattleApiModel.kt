package com.fenbelio.mobile.events.userbattle.data.source.remote.api

import com.squareup.moshi.Json

/**
 * User Battle API Model for network response.
 */
data class UserBattleApiModel(
    @Json(name = "team_id")
    var userTeam: Int? = null,
    @Json(name = "teams")
    var teams: List<UserBattleTeamApiModel>? = null,
    @Json(name = "metadata")
    var metadata: UserBattleMetadataApiModel? = null
)
