/*
 * Blocks a user via the repository, stores the returned count as an analytics user property, then
 * blocks the same account id in chat, pulling both helpers from Koin per call.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.chat.domain.BlockChatUserUseCase
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BlockUserUseCaseImpl(
    private val userRepository: UserRepository,
) : BlockUserUseCase, KoinComponent {

    override suspend fun invoke(username: String, userAccountId: String): Result<Boolean> {
        return userRepository.blockUser(
            username = username,
            userId = userAccountId
        ).mapCatching { numBlocked ->
            get<DataAnalyticsTracker>()
                .setUserProperty("blocked_user_count", numBlocked)
            true
        }.onSuccess {
            // Also block the user in chat once the block itself succeeded.
            get<BlockChatUserUseCase>().invoke(userAccountId)
        }
    }
}
