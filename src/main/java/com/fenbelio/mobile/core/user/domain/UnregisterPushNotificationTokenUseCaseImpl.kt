/*
 * Unregisters this device's push token for a logged-out account, keeping the account ID in
 * preferences until a request succeeds. A call with an ID stores it, marks push registration as
 * not required and clears the last registration time. A later call with null finds the stored ID
 * and retries. With nothing stored, it returns success(false) without a request; otherwise it
 * returns the repository's result.
 */
package com.fenbelio.mobile.core.user.domain

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import timber.log.Timber

/**
 * Use case for de-registering the current push notification token for a logged out device
 */
class UnregisterPushNotificationTokenUseCaseImpl(
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences
) : UnregisterPushNotificationTokenUseCase {

    override suspend fun invoke(loggedOutAccountId: Long?): Result<Boolean> {
        // If an account ID was provided, cache it to preferences in case this request fails
        if (loggedOutAccountId != null) {
            Timber.d("Unregistering token for account ID: $loggedOutAccountId")

            // The ID is written before the request so that a failed request leaves it stored for a
            // retry.
            sharedPreferences.edit {
                putLong(KEY_UNREGISTERING_ACCOUNT_ID, loggedOutAccountId)
                putBoolean("com.fenbelio.mobile.push_token_registration_required", false)
                remove("com.fenbelio.mobile.last_push_token_registration_time")
            }
        }

        if (!sharedPreferences.contains(KEY_UNREGISTERING_ACCOUNT_ID)) {
            Timber.d("No push notification token unregistration required")
            return Result.success(false)
        }

        // Make the request
        val androidDeviceId = ImgurApplication.getInstance().getAndroidDeviceId()
        // Example: invoke(null) after an earlier failure for account 42 reads 42. The -1 default
        // is not reached, because the key was checked above.
        val accountId = loggedOutAccountId ?:
        sharedPreferences.getLong(KEY_UNREGISTERING_ACCOUNT_ID, -1)

        if (loggedOutAccountId == null) {
            Timber.d("Retrying push notification token unregistration for account ID: $accountId")
        }

        val result = userRepository.unregisterPushNotificationToken(accountId, androidDeviceId)

        // Remove the account ID request if the request succeeded
        if (result.isSuccess) {
            sharedPreferences.edit {
                remove(KEY_UNREGISTERING_ACCOUNT_ID)
            }
        } else {
            Timber.e("Push notification token unregistration failed: ${result.exceptionOrNull()}")
        }


        return result
    }

    companion object {
        const val KEY_UNREGISTERING_ACCOUNT_ID = "com.fenbelio.mobile.unregistering_account_id"
    }
}
