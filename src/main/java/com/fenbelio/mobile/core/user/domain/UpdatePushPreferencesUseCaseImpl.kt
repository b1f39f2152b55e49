/*
 * Passes the preference map straight to the repository and returns its Result unchanged, with no
 * checks or side effects of its own.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.data.repository.UserRepository

class UpdatePushPreferencesUseCaseImpl(
    private val userRepository: UserRepository
) : UpdatePushPreferencesUseCase {

    override suspend operator fun invoke(
        preferences: Map<Int, Boolean>
    ): Result<Boolean> {
        return userRepository.updatePushPreferences(preferences)
    }
}
