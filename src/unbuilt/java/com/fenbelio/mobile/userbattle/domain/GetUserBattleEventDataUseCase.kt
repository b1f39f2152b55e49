/*
 * Contract for loading user battle event data wrapped in Result, with forceUpdate defaulting to
 * false.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.UserBattleData

interface GetUserBattleEventDataUseCase {
    suspend operator fun invoke(forceUpdate: Boolean = false): Result<UserBattleData>
}
