/*
 * Runs a one-time push preferences migration for the logged-in user by reading the current
 * preferences from the repository and writing them straight back. A SharedPreferences flag guards
 * the migration. The flag is cleared when the user is logged out or the write succeeds, and stays
 * set when either repository call fails, so a later call retries. Skipped runs return
 * success(false), and otherwise the update call's Result is returned unchanged.
 */
package com.fenbelio.mobile.core.user.domain

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import timber.log.Timber

class MigratePushPreferencesUseCaseImpl(
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences
) : MigratePushPreferencesUseCase {

    companion object {
        /**
         * An absent key counts as required, since it is read with a default of true.
         */
        const val KEY_PUSH_PREFERENCES_MIGRATION_REQUIRED = "com.fenbelio.mobile.push_preferences_migration_required"
    }

    override suspend fun invoke(): Result<Boolean> {
        val migrationRequired = sharedPreferences
            .getBoolean(KEY_PUSH_PREFERENCES_MIGRATION_REQUIRED, true)

        if (!migrationRequired) {
            Timber.d("Push preferences migration not required")
            return Result.success(false)
        }

        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
        if (!isLoggedIn) {
            Timber.d("Push preferences migration skipped - user not logged in")
            // Mark the migration as no longer required.
            sharedPreferences.edit {
                putBoolean(KEY_PUSH_PREFERENCES_MIGRATION_REQUIRED, false)
            }
            // With the flag now cleared, later calls stop at the flag check, so logging in
            // afterwards does not start the migration unless the flag is set true again.
            return Result.success(false)
        }

        // A failed fetch ends the run with the flag left set, so migration is retried on the next
        // call.
        val currentPreferences = userRepository.getPushPreferences(false).getOrElse {
            Timber.e("Push preferences migration failed: $it")
            return Result.failure(it)
        }
        Timber.d("Migrating push preferences: $currentPreferences")

        // Explicitly set the current push preferences.
        return userRepository.updatePushPreferences(currentPreferences)
            .onSuccess {
                Timber.d("Push preferences migration completed")
                sharedPreferences.edit {
                    putBoolean(KEY_PUSH_PREFERENCES_MIGRATION_REQUIRED, false)
                }
            }
            .onFailure({
                // The flag is left set here, so the next call repeats both the fetch and the
                // update.
                Timber.e("Push preferences migration failed: $it")
            })
    }
}
