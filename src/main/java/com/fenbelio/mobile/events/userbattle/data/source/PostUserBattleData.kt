/*
 * Holds one post's total interaction count and the current user's remaining interactions.
 */
package com.fenbelio.mobile.events.userbattle.data.source

data class PostUserBattleData(
    val postId: String,
    val totalInteractionsCount: Long,
    val remainingInteractionsForUser: Int
)
