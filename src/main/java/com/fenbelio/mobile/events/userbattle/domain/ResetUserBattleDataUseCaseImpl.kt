/*
 * Implements reset by calling UserBattleRepository.resetUserBattleData directly. It is not a
 * suspend function, so it runs on the caller's thread.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepository

class ResetUserBattleDataUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : ResetUserBattleDataUseCase {
    override operator fun invoke() {
        return userBattleRepository.resetUserBattleData()
    }
}
