/*
 * Passes the page number straight to the repository and returns its result unchanged, with no
 * caching, mapping or analytics.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.FollowingUserData
import com.fenbelio.mobile.core.user.data.repository.UserRepository

class FetchFollowingUsersUseCaseImpl(
    private val userRepository: UserRepository
) : FetchFollowingUsersUseCase {

    override suspend fun invoke(page: Int): Result<List<FollowingUserData>> {
        return userRepository.getFollowingUsers(page = page)
    }
}
