package com.fenbelio.mobile.userbattle.domain

/**
 * Reset the user battle data
 */
internal interface ResetUserBattleDataUseCase {
    /**
     * This is not suspending, so it can be called outside a coroutine.
     */
    operator fun invoke()
}
