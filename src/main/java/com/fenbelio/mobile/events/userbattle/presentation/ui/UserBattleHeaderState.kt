/*
 * Immutable header data: an icon URL, plus a hex colour and score for each team.
 */
package com.fenbelio.mobile.events.userbattle.presentation.ui

data class UserBattleHeaderState(
    val iconUrl: String,
    val team1Color: String,
    val team1Score: Long,
    val team2Color: String,
    val team2Score: Long,
)
