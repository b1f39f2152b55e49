/*
 * Unfollows a user through the repository and records an analytics event only when the repository
 * call succeeds.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.engine.analytics.FollowAnalytics
import com.fenbelio.mobile.engine.analytics.Location

/**
 * Use case for unfollowing a user
 */

class UnfollowUserUseCaseImpl(
    private val userRepository: UserRepository
) : UnfollowUserUseCase {
    override suspend fun invoke(userAccountId: String, viewLocation: String): Result<Boolean> {
        val result = userRepository.unfollowUser(userAccountId)

        // Failures skip analytics and are returned unchanged; viewLocation goes through
        // Location.valueOf, so it must match a Location name.
        if (result.isSuccess) {
            FollowAnalytics.trackUserUnfollowed(userAccountId, Location.valueOf(viewLocation))
        }
        return result
    }
}
