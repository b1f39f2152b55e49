/*
 * Contract for loading battle-wide and per-post battle state, sending interactions for a post and
 * resetting stored battle data, with each suspend call wrapping its outcome in a Result.
 */
package com.fenbelio.mobile.events.userbattle.data.repository

import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData

interface UserBattleRepository {
  /**
   * A successful Result may still carry null, so callers must handle an absent battle separately
   * from a failure.
   */
  suspend fun getUserBattleData(
    forceUpdate: Boolean
  ): Result<UserBattleData?>

  suspend fun getPostUserBattleData(postId: String, forceUpdate: Boolean): Result<UserBattlePostData>

  suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean>

  fun resetUserBattleData()
}
