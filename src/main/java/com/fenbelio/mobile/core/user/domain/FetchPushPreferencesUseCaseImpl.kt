/*
 * Delegates to the repository with no arguments and returns its push preference Result unchanged.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.data.repository.UserRepository

class FetchPushPreferencesUseCaseImpl(
    private val userRepository: UserRepository
) : FetchPushPreferencesUseCase {

    override suspend fun invoke(): Result<Map<Int, Boolean>> {
        return userRepository.getPushPreferences()
    }
}
