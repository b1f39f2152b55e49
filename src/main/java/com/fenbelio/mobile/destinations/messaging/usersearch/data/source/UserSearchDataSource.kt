package com.fenbelio.mobile.destinations.messaging.usersearch.data.source

import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData

/**
 * Source of user search results; implementations report errors through the returned Result.
 */
interface UserSearchDataSource {

    /**
     * Searches for users based on the provided query.
     * @param query The search term.
     * @return A [Result] containing a list of user data on success.
     */
    suspend fun searchUsers(query: String): Result<List<UserSearchData>>
}
