package com.fenbelio.mobile.core.user.domain

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class RegisterPushNotificationTokenUseCaseImpl(
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences
) : RegisterPushNotificationTokenUseCase {

    companion object {
        const val KEY_PUSH_TOKEN_REGISTRATION_REQUIRED = "com.fenbelio.mobile.push_token_registration_required"
        const val KEY_LAST_PUSH_TOKEN_REGISTRATION_EPOCH_TIME = "com.fenbelio.mobile.last_push_token_registration_time"

        /**
         * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms.
         */
        const val PUSH_TOKEN_TTL_MILLIS: Long = 2592000000L // 30 days
    }

    /**
     * Registers the push notification token (FCM token).
     *
     * This will only perform the registration if the user is logged in.
     * If the user is not logged in, the registration is skipped and the flag is cleared.
     */
    override suspend operator fun invoke(
        token: String?,
        forceUpdate: Boolean
    ): Result<Boolean> {
        val accountId = ImgurApplication.component().imgurAuth().getAccountId()
        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn

        // Only register if the user is logged in.
        if (!isLoggedIn) {
            Timber.d("Skipping token registration because not logged in - clearing flag")
            sharedPreferences.edit {
                // Clear the flag.
                putBoolean(KEY_PUSH_TOKEN_REGISTRATION_REQUIRED, false)
                // Reset the last registration time.
                remove(KEY_LAST_PUSH_TOKEN_REGISTRATION_EPOCH_TIME)
            }
            // This returns true, unlike the not-required path below, which returns false.
            return Result.success(true)
        }

        // If a manual token is provided or force is true.
        if (token != null || forceUpdate) {
            Timber.d("Forcing push token registration - token: $token, forceUpdate: $forceUpdate")
            // Setting the flag lets the required check below pass even after an earlier
            // registration cleared it.
            sharedPreferences.edit {
                // Ensure the registration is required.
                putBoolean(KEY_PUSH_TOKEN_REGISTRATION_REQUIRED, true)
            }

            val lastUnregisterAccountId = sharedPreferences.getLong("com.fenbelio.mobile.unregistering_account_id", -1L)

            // Clear stored unregister account ID if it matches the current logged in account.
            if (accountId == lastUnregisterAccountId) {
                sharedPreferences.edit {
                    remove("com.fenbelio.mobile.unregistering_account_id")
                }
            }
        }

        // Check whether the registration is still required.
        if (!sharedPreferences.getBoolean(KEY_PUSH_TOKEN_REGISTRATION_REQUIRED, true)) {
            Timber.d("Skipping push notification token registration - not required")
            return Result.success(false)
        }

        Timber.d("Registering push notification token")

        // Identifies the device.
        val deviceId = ImgurApplication.getInstance().getAndroidDeviceId()

        // An empty token is treated like null, and the token is fetched from FCM instead.
        val fcmToken = if (!token.isNullOrEmpty()) {
            token
        } else {
            try {
                // Retrieve the Firebase Cloud Messaging (FCM) registration token for this client instance.
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                // Log the exception to Timber and Crashlytics.
                Timber.e(e, "Failed to fetch FCM registration token")
                ImgurApplication.component().crashlytics().logException(e)
                // This returns from invoke itself, leaving the required flag set so a later call
                // retries.
                return Result.failure(e)
            }
        }

        // If we were unable to resolve the token, fail now.
        if (fcmToken.isNullOrEmpty()) {
            val e = IllegalStateException("FCM registration token is null or empty")
            Timber.e(e.message)
            ImgurApplication.component().crashlytics().logException(e)
            return Result.failure(e)
        }

        // Register push notification token on remote server.
        Timber.d("Setting Firebase Cloud Messaging (FCM) Token: %s", fcmToken)
        // The !! throws if no device ID exists, instead of returning a failed Result.
        return userRepository.registerPushNotificationToken(accountId, deviceId!!, fcmToken)
            .onSuccess {
                Timber.d("Push notification token registration completed - clearing flag")
                // Update registration state.
                sharedPreferences.edit {
                    // On failure these stay unchanged, so the flag remains true and the next call
                    // retries.
                    putBoolean(KEY_PUSH_TOKEN_REGISTRATION_REQUIRED, false)
                    putLong(KEY_LAST_PUSH_TOKEN_REGISTRATION_EPOCH_TIME, System.currentTimeMillis())
                }
            }
    }
}
