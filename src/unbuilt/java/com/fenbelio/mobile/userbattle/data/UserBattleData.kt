/*
 * Groups every team in a battle, the user's own team (null when absent), and the event's settings.
 */
package com.fenbelio.mobile.userbattle.data

data class UserBattleData(val userTeam: UserBattleTeam?, val teams: List<UserBattleTeam>, val eventData: UserBattleEvent)
