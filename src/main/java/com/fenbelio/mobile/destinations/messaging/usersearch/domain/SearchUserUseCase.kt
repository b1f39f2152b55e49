/*
 * Declares a callable that searches users by a query string and returns the matches or a failure
 * wrapped in a Result.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.domain

import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData

interface SearchUserUseCase {
    suspend operator fun invoke(query: String): Result<List<UserSearchData>>
}
