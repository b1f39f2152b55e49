package com.fenbelio.mobile.events.userbattle.data.source.remote.api

import com.squareup.moshi.g

/**
 * Every field is nullable and defaults to null, so consumers must handle any field being absent.
 */
data class UserBattleTeamApiModel(
    @g(name = "id") var id: Int? = null,
    @g(name = "name") var name: String? = null,
    @g(name = "icon") var iconUrl: String? = null,
    @g(name = "count") var score: Long? = null,
    @g(name = "color") var color: String? = null,
    @g(name = "gradient") var gradient: String? = null,
)
