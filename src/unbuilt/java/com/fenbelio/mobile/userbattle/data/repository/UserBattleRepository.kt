/*
 * Declares suspend operations that load a user's battle state and per-post battle details, with
 * optional forced refresh, plus post interactions and a non-suspending reset.
 */
package com.fenbelio.mobile.userbattle.data.repository

import com.fenbelio.mobile.userbattle.data.UserBattleData
import com.fenbelio.mobile.userbattle.data.UserBattlePostData

interface UserBattleRepository {
    suspend fun getPostUserBattleData(
        postId: String,
        forceUpdate: Boolean
    ): Result<UserBattlePostData>
    suspend fun getUserBattleData(forceUpdate: Boolean): Result<UserBattleData?>
    suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean>
    fun resetUserBattleData()
}
