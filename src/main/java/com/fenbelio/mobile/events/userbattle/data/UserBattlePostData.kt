/*
 * Holds one post's battle state: its total and remaining interaction counts, icon and animation
 * image URLs, the event name and an optional user team name.
 */
package com.fenbelio.mobile.events.userbattle.data

data class UserBattlePostData(
  val postId: String,
  val interactionIconUrl: String,
  val totalInteractionsCount: Long,
  val remainingInteractionsForUser: Int,
  val animationImagesUrls: List<String>,
  val eventName: String,
  val userTeamName: String?
)
