/*
 * Describes one battle team by its id, score, icon URL, colour and gradient colour strings.
 */
package com.fenbelio.mobile.events.userbattle.data

data class UserBattleTeam(
  val id: Int,
  val name: String,
  val iconUrl: String,
  val score: Long,
  val color: String,
  val gradient: List<String>
)
