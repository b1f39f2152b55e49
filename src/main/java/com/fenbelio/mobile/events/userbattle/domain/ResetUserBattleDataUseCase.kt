/*
 * Declares a plain, non-suspending call that resets stored battle data.
 */
package com.fenbelio.mobile.events.userbattle.domain

interface ResetUserBattleDataUseCase {
    operator fun invoke()
}
