/*
 * Holds one post's battle state: the total interaction count, the user's remaining interactions,
 * display URLs, the event name and an optional team name.
 */
package com.fenbelio.mobile.userbattle.data

data class UserBattlePostData(val postId: String, val interactionIconUrl: String, val totalInteractionsCount: Long,
                              val remainingInteractionsForUser: Int, val animationImagesUrls: List<String>, val eventName: String,
                              val userTeamName: String?)
