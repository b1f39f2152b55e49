/*
 * Groups a user battle's teams with its event data; userTeam may be null.
 */
package com.fenbelio.mobile.events.userbattle.data

public data class UserBattleData(
    val userTeam: UserBattleTeam?,
    val teams: List<UserBattleTeam>,
    val eventData: UserBattleEvent,
)
