/*
 * Event-data use case that hands forceUpdate straight to the repository and returns its Result
 * unchanged.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.UserBattleData
import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepository

internal class GetUserBattleEventDataUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : GetUserBattleEventDataUseCase {
    /**
     * An override cannot redeclare the default, so interface callers get forceUpdate = false.
     */
    override suspend fun invoke(forceUpdate: Boolean): Result<UserBattleData> {
        return userBattleRepository.getUserBattleData(forceUpdate)
    }
}
