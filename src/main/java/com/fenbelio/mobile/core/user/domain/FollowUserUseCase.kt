/*
 * Contract for following a user or changing an existing follow's type, with separate analytics
 * inputs.
 */
package com.fenbelio.mobile.core.user.domain

interface FollowUserUseCase {
    suspend operator fun invoke(
        userAccountId: String,
        selectedFollowingType: Int,
        selectedFollowingAnalyticsType: String,
        isUserAlreadyFollowing: Boolean = false,
        viewLocation: String
    ): Result<Boolean>
}
