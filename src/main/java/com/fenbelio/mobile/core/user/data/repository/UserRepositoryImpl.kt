/*
 * Coordinates a remote and a local UserDataSource for blocking, following and push settings,
 * running every operation on the injected ioDispatcher. Blocked users are held in an in-memory
 * list. A forced getBlockedUsers rebuilds that list from the remote and mirrors the usernames into
 * the local source as muted users. blockUser and unblockUser call the remote first and touch the
 * cache and local source only when it succeeds. Push preferences come from the local or the remote
 * source, and remote values are also written into SharedPreferences. Most methods turn exceptions
 * into a failed Result, but editFollowingOption, getFollowingUsers and unfollowUser return the
 * remote result with no catch.
 */
package com.fenbelio.mobile.core.user.data.repository

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.data.source.UserDataSource
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import timber.log.Timber

class UserRepositoryImpl(
    private val userRemoteDataSource: UserDataSource,
    private val userLocalDataSource: UserDataSource,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val crashlytics: Crashlytics,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserRepository {

    /**
     * A copy-on-write list, so a reader iterating the list returned by getBlockedUsers(false)
     * works on a snapshot while blockUser or unblockUser change it.
     */
    private val cachedBlockedUsers: MutableList<BlockedUserData> = CopyOnWriteArrayList()

    /**
     * Serializes the clear-and-refetch in getBlockedUsers with the append in blockUser, so a newly
     * blocked user cannot be added between the clear and the refill.
     */
    private val blockedUsersMutex = Mutex()

    /**
     * Appends to the cache rather than replacing it, so callers must clear it first and hold
     * blockedUsersMutex. On a remote failure the cache and the local source are left untouched,
     * and the remote Result is returned as is.
     */
    private suspend fun fetchAndSaveMutedUsersFromRemote(): Result<List<BlockedUserData>> {
        val blockedUserResponse = userRemoteDataSource.getBlockedUsers()
        if (blockedUserResponse.isSuccess) {
            val blockedUserList = blockedUserResponse.getOrThrow()
            cachedBlockedUsers.addAll(blockedUserList)
            val mutedUsernames = blockedUserList.map { it.username }
            // Sends the complete remote username list with reset = true, not just the changes.
            userLocalDataSource.updateMutedUsers(usersToAdd = mutedUsernames, reset = true)
        }
        return blockedUserResponse
    }

    /**
     * The remote call and the cache append both run under the mutex. On success the result value
     * is the cache size after the add, so 3 cached entries give 4. mapCatching turns an exception
     * from the add into a failed Result. The local source is updated outside the lock and only
     * after success, and its return value is not inspected.
     */
    override suspend fun blockUser(username: String, userId: String) = withContext(ioDispatcher) {
        try {
            val isBlockUserSuccessfully = blockedUsersMutex.withLock {
                userRemoteDataSource.blockUser(username).mapCatching {
                    // There is no duplicate check, so blocking the same username twice leaves two
                    // entries.
                    cachedBlockedUsers.add(BlockedUserData(username = username, userId = userId))
                    cachedBlockedUsers.size
                }
            }
            if (isBlockUserSuccessfully.isSuccess) {
                userLocalDataSource.blockUser(username = username)
            }
            isBlockUserSuccessfully
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(exception = e)
        }
    }

    /**
     * There is no catch, so exceptions from the remote source reach the caller.
     */
    override suspend fun editFollowingOption(
        userAccountId: String,
        followingTypeSelected: Int,
    ) =
        withContext(ioDispatcher) {
            userRemoteDataSource.editFollowingOption(userAccountId, followingTypeSelected)
        }

    override suspend fun followUser(
        userAccountId: String,
        followingTypeSelected: Int,
    ) = withContext(ioDispatcher) {
        try {
            userRemoteDataSource.followUser(userAccountId, followingTypeSelected)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(exception = e)
        }
    }

    override suspend fun getBlockedUsers(forceRefresh: Boolean) = withContext(ioDispatcher) {
        try {
            when {
                // Returns the live cached list with no remote call. The list is empty until a
                // forced refresh or a block has run.
                !forceRefresh -> Result.success(cachedBlockedUsers)
                else -> {
                    blockedUsersMutex.withLock {
                        // Cleared first because the fetch appends. If the remote call fails, the
                        // cache stays empty.
                        cachedBlockedUsers.clear()
                        fetchAndSaveMutedUsersFromRemote()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(exception = e)
        }
    }

    override suspend fun getFollowingUsers(
        page: Int,
    ) = withContext(ioDispatcher) {
        userRemoteDataSource.getFollowingUsers(page)
    }

    override suspend fun getPushPreferences(forceRefresh: Boolean) =
        withContext(ioDispatcher) {
            try {
                // The labelled return makes the chosen branch's Result the value of withContext.
                return@withContext if (!forceRefresh) {
                    val prefs = userLocalDataSource.getPushPreferences()
                    Timber.d("getPushPreferences cached prefs: $prefs")
                    prefs
                } else {
                    val prefs = userRemoteDataSource.getPushPreferences()
                    Timber.d("getPushPreferences prefs: $prefs")

                    // Runs only on a successful remote Result. Each key is a string resource id
                    // that context.getString turns into the SharedPreferences key, and each entry
                    // is committed by its own asynchronous apply.
                    prefs.getOrNull()?.forEach { (prefKey, defaultSelected) ->
                        with(sharedPreferences.edit()) {
                            putBoolean(
                                context.getString(prefKey),
                                defaultSelected,
                            )
                            apply()
                        }
                    }

                    prefs
                }
            } catch (e: Exception) {
                Timber.d("getPushPreferences exception: $e")
                e.printStackTrace()
                crashlytics.logException(e)
                Result.failure(e)
            }
        }

    override suspend fun registerPushNotificationToken(
        accountId: Long,
        deviceId: String,
        token: String,
    ) =
        withContext(ioDispatcher) {
            try {
                // apply returns the same Result, so the remote outcome is passed through. The
                // analytics property is set to "true" only on success, and a failed Result is
                // returned without logging.
                userRemoteDataSource
                    .registerPushNotificationToken(
                        accountId,
                        deviceId,
                        token,
                    )
                    .apply {
                        if (isSuccess) {
                            Timber.d("registerPushNotificationToken success")
                            firebaseAnalytics.setUserProperty(
                                "push_token_registered",
                                "true",
                            )
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                crashlytics.logException(e)
                Result.failure(e)
            }
        }

    override suspend fun unblockUser(username: String) = withContext(ioDispatcher) {
        try {
            // Runs without the mutex. removeIf drops every entry with a matching username. The
            // success value is the remaining size, so 4 becomes 3 for one match and stays 4 if the
            // username was not cached.
            val isUnblockedSuccessfully = userRemoteDataSource.unblockUser(username).mapCatching {
                cachedBlockedUsers.removeIf { it.username == username }
                cachedBlockedUsers.size
            }
            if (isUnblockedSuccessfully.isSuccess) {
                userLocalDataSource.unblockUser(username = username)
            }
            isUnblockedSuccessfully
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(exception = e)
        }
    }

    /**
     * There is no catch, so exceptions from the remote source reach the caller.
     */
    override suspend fun unfollowUser(userAccountId: String) = withContext(ioDispatcher) {
        userRemoteDataSource.unfollowUser(userAccountId)
    }

    override suspend fun unregisterPushNotificationToken(
        accountId: Long,
        deviceId: String,
    ) =
        withContext(ioDispatcher) {
            try {
                userRemoteDataSource
                    .unregisterPushNotificationToken(
                        accountId,
                        deviceId,
                    )
                    .apply {
                        // Sets the property that registerPushNotificationToken sets to "true" back
                        // to "false", again only on success.
                        if (isSuccess) {
                            Timber.d("unregisterPushNotificationToken success")
                            firebaseAnalytics.setUserProperty(
                                "push_token_registered",
                                "false",
                            )
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                crashlytics.logException(e)
                Result.failure(e)
            }
        }

    override suspend fun updatePushPreferences(preferences: Map<Int, Boolean>) =
        withContext(ioDispatcher) {
            try {
                // firebase analytics
                if (preferences.containsKey(R.string.pref_push_notif_all_values_key)) {
                    val isNotifsEnabled = preferences[R.string.pref_push_notif_all_values_key] ?: true
                    firebaseAnalytics.setUserProperty(
                        "push_notifications",
                        if (isNotifsEnabled) "enabled" else "disabled",
                    )
                }

                // remote
                userRemoteDataSource.updatePushPreferences(preferences).also { result ->
                    Timber.d("updatePushPreferences result: $result")
                }
            } catch (e: Exception) {
                Timber.d("updatePushPreferences exception: $e")
                e.printStackTrace()
                // Unlike blockUser, followUser and unblockUser, which only print the stack trace,
                // the push methods also report exceptions to Crashlytics.
                crashlytics.logException(e)
                Result.failure(e)
            }
        }
}
