/*
 * Implements the per-post data call by passing postId and forceUpdate to
 * UserBattleRepository.getPostUserBattleData.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepository

class GetUserBattlePostDataUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : GetUserBattlePostDataUseCase {
    override suspend fun invoke(postId: String, forceUpdate: Boolean): Result<UserBattlePostData> {
        // Unlike the event call, the Result value here is non-null, and the repository's Result is
        // returned untouched.
        return userBattleRepository.getPostUserBattleData(postId, forceUpdate)
    }
}
