/*
 * Contract for registering a push token, optionally supplied or forced.
 */
package com.fenbelio.mobile.core.user.domain

interface RegisterPushNotificationTokenUseCase {
    suspend operator fun invoke(token: String? = null, forceUpdate: Boolean = false): Result<Boolean>
}
