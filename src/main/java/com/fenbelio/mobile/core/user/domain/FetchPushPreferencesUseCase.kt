/*
 * Contract returning push preferences mapped from Int keys to Booleans.
 */
package com.fenbelio.mobile.core.user.domain

interface FetchPushPreferencesUseCase {
    suspend operator fun invoke(): Result<Map<Int, Boolean>>
}
