/*
 * Loads blocked users from the repository and, only when a forced load succeeds, records the list
 * size as the blocked-user analytics property.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FetchBlockedUsersUseCaseImpl(
    private val userRepository: UserRepository,
) : FetchBlockedUsersUseCase, KoinComponent {
    override suspend fun invoke(forceRefresh: Boolean): Result<List<BlockedUserData>> {
        return userRepository.getBlockedUsers(forceRefresh).onSuccess { blockedUsers ->
            if (forceRefresh) {
                get<DataAnalyticsTracker>().setUserProperty(
                    "blocked_user_count",
                    blockedUsers.size
                )
            }
        }
    }
}
