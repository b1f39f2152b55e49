/*
 * Contract for a suspendable push preferences migration that yields a Boolean result.
 */
package com.fenbelio.mobile.core.user.domain

interface MigratePushPreferencesUseCase {
    suspend operator fun invoke(): Result<Boolean>
}
