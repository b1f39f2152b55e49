/*
 * Contract for updating push preferences given as Int keys mapped to Boolean flags.
 */
package com.fenbelio.mobile.core.user.domain

interface UpdatePushPreferencesUseCase {
    suspend operator fun invoke(
        preferences: Map<Int, Boolean>
    ): Result<Boolean>
}
