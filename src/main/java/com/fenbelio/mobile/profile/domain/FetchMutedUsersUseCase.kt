package com.fenbelio.mobile.profile.domain

import com.fenbelio.mobile.profile.data.model.MutedUserModel

/**
 * Use case for fetching all muted users
 */
interface FetchMutedUsersUseCase {

    /**
     * Callers must check the Result for failure before reading the list.
     */
    suspend fun execute(): Result<List<MutedUserModel>>
}
