package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Turns the signed-in user's appreciation links on or off.
 */
interface EnableAppreciationLinksUseCase {
    suspend fun execute(enabled: Boolean): Flow<UseCaseResult<Boolean, UseCaseErrorData>>
}
