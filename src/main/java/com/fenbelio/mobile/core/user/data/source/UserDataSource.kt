/*
 * Declares the operations a user data source provides: push preference reads and writes, push
 * token registration, the blocked list, the followed list and follow changes. Unlike
 * UserRepository, it takes no forceRefresh flag, block and unblock report Result<Boolean> instead
 * of Result<Int>, and block takes only a username.
 */
package com.fenbelio.mobile.core.user.data.source

import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.FollowingUserData

interface UserDataSource {
    suspend fun getPushPreferences(): Result<Map<Int, Boolean>>

    suspend fun updatePushPreferences(preferences: Map<Int, Boolean>): Result<Boolean>

    suspend fun unregisterPushNotificationToken(
        accountId: Long,
        deviceId: String,
    ): Result<Boolean>

    suspend fun registerPushNotificationToken(
        accountId: Long,
        deviceId: String,
        fcmToken: String,
    ): Result<Boolean>

    suspend fun getBlockedUsers(): Result<List<BlockedUserData>>

    suspend fun getFollowingUsers(page: Int): Result<List<FollowingUserData>>

    /**
     * Every parameter has a default, so callers pass only the list they need. It returns Unit, so
     * callers get no result to tell whether the change was stored.
     */
    suspend fun updateMutedUsers(
        usersToAdd: List<String>? = null,
        usersToRemove: List<String>? = null,
        reset: Boolean = false,
    )

    suspend fun blockUser(username: String): Result<Boolean>

    suspend fun unblockUser(username: String): Result<Boolean>

    suspend fun followUser(
        userId: String,
        followingTypeSelected: Int,
    ): Result<Boolean>

    suspend fun editFollowingOption(
        userId: String,
        followingTypeSelected: Int,
    ): Result<Boolean>

    suspend fun unfollowUser(userId: String): Result<Boolean>
}
