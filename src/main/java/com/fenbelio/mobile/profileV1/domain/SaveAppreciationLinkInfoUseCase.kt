package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Saves a new appreciation link of the signed-in user.
 */
interface SaveAppreciationLinkInfoUseCase {
    suspend fun execute(isAppreciationEnabled: Boolean, appreciationData: AppreciationData): Flow<UseCaseResult<Boolean, String>>
}
