package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Loads the appreciation providers a link can be made with.
 */
interface GetAppreciationProvidersUseCase {
    suspend fun execute(): Flow<UseCaseResult<List<AppreciationProviderModel>, String>>
}
