package com.fenbelio.mobile.core.user.data.repository

import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.FollowingUserData

/**
 * Repository interface for user-related operations.
 * Handles: push notifications, following/followers, blocked users, user preferences.
 */
interface UserRepository {

    // === Blocked Users ===

    /**
     * Gets list of blocked users.
     *
     * @param forceRefresh If true, forces a refresh of the list
     * @return Result containing list of blocked users with username and ID
     */
    suspend fun getBlockedUsers(forceRefresh: Boolean): Result<List<BlockedUserData>>

    /**
     * Blocks a user.
     *
     * @param username The username to block
     * @param userId The ID of the user to block
     * @return Result of the operation
     */
    suspend fun blockUser(username: String, userId: String): Result<Int>

    /**
     * Unblocks a user.
     *
     * @param username The username to unblock
     * @return Result of the operation
     */
    suspend fun unblockUser(username: String): Result<Int>

    // === Following/Followers ===

    /**
     * Gets list of users the authenticated user is following.
     *
     * @param page Page number for pagination
     * @return Result containing page slice of following user data
     */
    suspend fun getFollowingUsers(page: Int): Result<List<FollowingUserData>>

    /**
     * Follows a user with specified following type.
     *
     * @param userAccountId The account ID to follow
     * @param followingTypeSelected Following type
     * @return Result indicating success or failure
     */
    suspend fun followUser(userAccountId: String, followingTypeSelected: Int): Result<Boolean>

    /**
     * Unfollows a user.
     *
     * @param userAccountId The account ID to unfollow
     * @return Result indicating success or failure
     */
    suspend fun unfollowUser(userAccountId: String): Result<Boolean>

    /**
     * Edits the following option for a user.
     *
     * @param userAccountId The account ID to edit
     * @param followingTypeSelected Following type
     * @return Result indicating success or failure
     */
    suspend fun editFollowingOption(
        userAccountId: String,
        followingTypeSelected: Int,
    ): Result<Boolean>

    // === Push Notifications ===

    /**
     * Registers a device token for push notifications.
     *
     * @param accountId Account ID
     * @param deviceId App-specific device ID
     * @param token Push notification token
     * @return Result indicating success or failure
     */
    suspend fun registerPushNotificationToken(
        accountId: Long,
        deviceId: String,
        token: String,
    ): Result<Boolean>

    /**
     * Unregisters a device from push notifications.
     *
     * @param accountId Account ID
     * @param deviceId App-specific device ID
     * @return Result indicating success or failure
     */
    suspend fun unregisterPushNotificationToken(
        accountId: Long,
        deviceId: String,
    ): Result<Boolean>

    // === Push Notification Preferences ===

    /**
     * Gets user's push notification preferences.
     *
     * @param forceRefresh Whether to force a refresh
     * @return Result containing map of notification type to enabled/disabled state
     */
    suspend fun getPushPreferences(forceRefresh: Boolean = true): Result<Map<Int, Boolean>>

    /**
     * Updates push notification preferences.
     *
     * @param preferences Map of notification type to enabled/disabled state
     * @return Result indicating success or failure
     */
    suspend fun updatePushPreferences(
        preferences: Map<Int, Boolean>,
    ): Result<Boolean>
}
