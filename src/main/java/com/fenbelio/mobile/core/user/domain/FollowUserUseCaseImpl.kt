/*
 * Chooses between editing an existing follow's type and creating a new follow based on
 * isUserAlreadyFollowing, then on success logs a follow analytics event with the view location and
 * analytics type.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.engine.analytics.FollowAnalytics
import com.fenbelio.mobile.engine.analytics.Location

class FollowUserUseCaseImpl(
    private val userRepository: UserRepository,
) : FollowUserUseCase {
    override suspend fun invoke(
        userAccountId: String,
        selectedFollowingType: Int,
        selectedFollowingAnalyticsType: String,
        isUserAlreadyFollowing: Boolean,
        viewLocation: String
    ): Result<Boolean> {
        return if (isUserAlreadyFollowing) {
            userRepository.editFollowingOption(
                userAccountId = userAccountId,
                followingTypeSelected = selectedFollowingType
            )
        } else {
            userRepository.followUser(
                userAccountId = userAccountId,
                followingTypeSelected = selectedFollowingType
            )
        }.onSuccess {
            FollowAnalytics.trackUserFollowed(
                userAccountId,
                Location.valueOf(viewLocation),
                selectedFollowingAnalyticsType
            )
        }
    }
}
