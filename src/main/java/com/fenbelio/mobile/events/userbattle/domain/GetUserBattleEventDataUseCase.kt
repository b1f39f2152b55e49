/*
 * Declares a suspending call for battle event data, with forceUpdate defaulting to false.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.UserBattleData

interface GetUserBattleEventDataUseCase {
    suspend operator fun invoke(forceUpdate: Boolean = false): Result<UserBattleData?>
}
