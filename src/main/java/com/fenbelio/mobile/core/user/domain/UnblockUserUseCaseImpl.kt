/*
 * Unblocks a user through the repository, then records the returned blocked-user count as an
 * analytics property and unblocks the same account in chat. Both collaborators are resolved from
 * Koin at call time.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.chat.domain.UnblockChatUserUseCase
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UnblockUserUseCaseImpl(
    private val userRepository: UserRepository
) : UnblockUserUseCase, KoinComponent {

    override suspend operator fun invoke(username: String, userAccountId: String): Result<Boolean> {
        val unblockApiResult = userRepository.unblockUser(username)
        // mapCatching turns a throw from the tracker into a failure that also skips the chat
        // unblock; any value the chat call returns is discarded.
        return unblockApiResult
            .mapCatching { blockedUserCount ->
                // Track the number of blocked users as a user property.
                get<DataAnalyticsTracker>().setUserProperty(
                    "blocked_user_count",
                    blockedUserCount
                )
                true
            }
            .onSuccess {
                // Resolved through Koin.
                get<UnblockChatUserUseCase>().invoke(userAccountId)
            }
    }
}
