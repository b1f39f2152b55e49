/*
 * Returns the repository's loadMutedUsers result unchanged, including any failure it wraps,
 * without further processing or filtering.
 */
package com.fenbelio.mobile.profile.domain

import com.fenbelio.mobile.profile.data.model.MutedUserModel
import com.fenbelio.mobile.profile.data.repository.MuteRepository

class FetchMutedUsersUseCaseImpl(val repository: MuteRepository) :
    FetchMutedUsersUseCase {

    override suspend fun execute(): Result<List<MutedUserModel>> =
        repository.loadMutedUsers()
}
