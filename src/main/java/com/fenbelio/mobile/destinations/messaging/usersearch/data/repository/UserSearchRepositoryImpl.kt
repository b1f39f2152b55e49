package com.fenbelio.mobile.destinations.messaging.usersearch.data.repository

import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.UserSearchRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of UserSearchRepository interface.
 *
 * Supports injection of the dispatcher the search runs on.
 */
class UserSearchRepositoryImpl(
    private val remoteDataSource: UserSearchRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserSearchRepository {
    /**
     * Search for users.
     *
     * @param query Search query string
     * @return Result containing list of UserSearchData
     */
    override suspend fun searchUsers(query: String): Result<List<UserSearchData>> = withContext(ioDispatcher) {
        // The remote call runs on ioDispatcher, not the caller's dispatcher. The data source's
        // Result is returned unchanged. Passing another dispatcher, such as a test one, changes
        // only where the call runs.
        remoteDataSource.searchUsers(query)
    }
}
