/*
 * Declares the edit of an existing appreciation link. Its result reports failure as
 * UseCaseErrorData rather than as a message string.
 */
package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Changes the provider and credentials of an appreciation link.
 */
interface EditAppreciationLinkUseCase {
    suspend fun execute(appreciationLinkId: Long, appreciationData: AppreciationData): Flow<UseCaseResult<Boolean, UseCaseErrorData>>
}
