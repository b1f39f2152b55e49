package com.fenbelio.mobile.core.user.domain

/**
 * Use case for de-registering the current push notification token for a logged out device
 */
interface UnregisterPushNotificationTokenUseCase {
    /**
     * Passing null only retries an account ID cached by an earlier failed call.
     */
    suspend operator fun invoke(loggedOutAccountId: Long? = null): Result<Boolean>
}
