/*
 * Searches users by query, returning matches or a failure wrapped in `Result`.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.repository

import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData

interface UserSearchRepository {
    suspend fun searchUsers(query: String): Result<List<UserSearchData>>
}
