/*
 * Defines the suspend operations for reading post and user battle state and for sending
 * interactions on a post, each returning a Result.
 */
package com.fenbelio.mobile.events.userbattle.data.source

import com.fenbelio.mobile.events.userbattle.data.UserBattleData

interface UserBattleDataSource {

    suspend fun fetchPostData(postId: String): Result<PostUserBattleData>

    suspend fun fetchUserData(): Result<UserBattleData?>

    suspend fun interactWithPost(postId: String, numberOfInteractions: Int) : Result<Boolean>
}
