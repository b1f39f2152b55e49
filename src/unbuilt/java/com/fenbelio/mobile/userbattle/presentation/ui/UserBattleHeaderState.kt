/*
 * Immutable values for the two-team score header of a user battle.
 */
package com.fenbelio.mobile.userbattle.presentation.ui

data class UserBattleHeaderState(
    val iconUrl: String,
    val team1Color: String,
    val team1Score: Long,
    val team2Color: String,
    val team2Score: Long
)
