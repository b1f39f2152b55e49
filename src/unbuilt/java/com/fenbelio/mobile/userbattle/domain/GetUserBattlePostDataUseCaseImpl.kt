/*
 * Post battle-data use case that hands postId and forceUpdate to the repository and returns its
 * Result unchanged.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepository

internal class GetUserBattlePostDataUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : GetUserBattlePostDataUseCase {

    /**
     * Callers must always pass forceUpdate explicitly.
     */
    override suspend operator fun invoke(
        postId: String,
        forceUpdate: Boolean
    ): Result<UserBattlePostData> {
        return userBattleRepository.getPostUserBattleData(postId, forceUpdate)
    }
}
