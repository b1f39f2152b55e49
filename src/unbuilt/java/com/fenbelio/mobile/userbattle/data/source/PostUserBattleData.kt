/*
 * Holds a post's total interaction count and the user's remaining interactions.
 */
package com.fenbelio.mobile.userbattle.data.source

data class PostUserBattleData(
    val postId: String,
    val totalInteractionsCount: Long,
    val remainingInteractionsForUser: Int,
)
