/*
 * Fulfils the user search contract by passing the query straight to the repository.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.domain

import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData
import com.fenbelio.mobile.destinations.messaging.usersearch.data.repository.UserSearchRepository

class SearchUserUseCaseImpl(val repo: UserSearchRepository) : SearchUserUseCase {

    /**
     * The repository's Result, including any failure, is returned unchanged.
     */
    override suspend fun invoke(query: String): Result<List<UserSearchData>>
        = repo.searchUsers(query)
}
