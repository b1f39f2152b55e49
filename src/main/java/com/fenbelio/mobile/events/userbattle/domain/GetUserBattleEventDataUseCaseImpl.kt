/*
 * Implements the event data call by handing it straight to the injected UserBattleRepository.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepository

class GetUserBattleEventDataUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : GetUserBattleEventDataUseCase {
    /**
     * Returns the repository's Result unchanged, so failures and null data reach the caller as
     * they are.
     */
    override suspend fun invoke(forceUpdate: Boolean): Result<UserBattleData?> {
        return userBattleRepository.getUserBattleData(forceUpdate)
    }
}
