/*
 * Defines user battle data access, covering user and event data, post counts and sending
 * interactions, with every call returning a Result.
 */
package com.fenbelio.mobile.userbattle.data.source

import com.fenbelio.mobile.userbattle.data.UserBattleData

interface UserBattleDataSource {
    suspend fun fetchUserData(): Result<UserBattleData?>
    suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean>
    suspend fun fetchPostData(postId: String): Result<PostUserBattleData>
}
