/*
 * Reports a post interaction by forwarding postId and the interaction total to the repository,
 * returning its Result unchanged.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepository

internal class InteractWithPostUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : InteractWithPostUseCase {
    override suspend fun invoke(postId: String, numberOfInteractions: Int): Result<Boolean> {
        return userBattleRepository.interactWithPost(postId, numberOfInteractions)
    }
}
