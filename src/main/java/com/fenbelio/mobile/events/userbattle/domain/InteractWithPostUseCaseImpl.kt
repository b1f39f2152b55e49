/*
 * Implements post interaction by passing postId and numberOfInteractions on to the repository.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepository

class InteractWithPostUseCaseImpl(
    private val userBattleRepository: UserBattleRepository
) : InteractWithPostUseCase {
    override suspend operator fun invoke(postId: String, numberOfInteractions: Int): Result<Boolean> {
        // No range check happens here, so any count, including zero or a negative one, reaches the
        // repository.
        return userBattleRepository.interactWithPost(postId, numberOfInteractions)
    }
}
