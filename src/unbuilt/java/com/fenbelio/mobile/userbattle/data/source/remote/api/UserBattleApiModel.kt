/*
 * Moshi-decoded user battle state: the user's team, all teams and metadata; absent JSON keys leave
 * fields null.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.squareup.moshi.Json

data class UserBattleApiModel(
    @Json(name = "team_id") var userTeam: Int? = null,
    @Json(name = "teams") var teams: List<UserBattleTeamApiModel>? = null,
    @Json(name = "metadata") var metadata: UserBattleMetadataApiModel? = null,
)
