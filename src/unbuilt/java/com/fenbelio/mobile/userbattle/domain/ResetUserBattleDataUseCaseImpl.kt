/*
 * Non-suspending reset that delegates to the repository; with no Result wrapper, any exception it
 * throws reaches the caller.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepository

internal class ResetUserBattleDataUseCaseImpl(private val userBattleRepository: UserBattleRepository) :
    ResetUserBattleDataUseCase {
    override fun invoke() {
        userBattleRepository.resetUserBattleData()
    }
}
