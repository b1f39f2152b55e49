package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.profileV1.data.model.ProfileDataModel
import com.fenbelio.mobile.common.clean.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Loads the profile of username (with its appreciation links) through ProfileV1Repository.
 */
interface GetProfileDataUseCase {
    suspend fun execute(username: String): Flow<UseCaseResult<ProfileDataModel, String>>
}
