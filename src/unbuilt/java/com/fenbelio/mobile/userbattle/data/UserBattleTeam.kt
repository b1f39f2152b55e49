/*
 * Describes one battle team by its id, name, icon URL, score, color and gradient entries.
 */
package com.fenbelio.mobile.userbattle.data

data class UserBattleTeam(val id: Int, val name: String, val iconUrl: String, val score: Long, val color: String, val gradient: List<String>)
