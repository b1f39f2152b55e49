package com.fenbelio.mobile.profileV1.domain


import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Removes the appreciation link with this id.
 */
interface RemoveAppreciationProviderUseCase {
    suspend fun execute(id: Long): Flow<UseCaseResult<Boolean, String>>
}
