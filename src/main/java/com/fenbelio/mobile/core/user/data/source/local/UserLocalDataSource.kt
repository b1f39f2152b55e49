/*
 * Implements UserDataSource with on-device storage. Push preferences are read from
 * SharedPreferences. The blocked list is stored on the ObjectBox AccountEntity whose username
 * matches the "account_username" preference. blockUser and unblockUser both go through
 * updateMutedUsers, which reads the entity, changes its list and puts it back. Token registration,
 * updatePushPreferences and the follow operations store nothing and return success, and
 * getFollowingUsers returns an empty list.
 */
package com.fenbelio.mobile.core.user.data.source.local

import android.content.Context
import android.content.SharedPreferences
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.FollowingUserData
import com.fenbelio.mobile.core.user.data.source.UserDataSource
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.koin.core.component.KoinComponent

class UserLocalDataSource(
    val preferences: SharedPreferences,
    val context: Context,
) : UserDataSource, KoinComponent {
    /**
     * The box is taken once per instance from the shared ImgurBox.boxStore and is used by both the
     * blocked-list read and the blocked-list write.
     */
    private val accountEntityBox: Box<AccountEntity> = ImgurBox.boxStore.boxFor(AccountEntity::class.java)

    /**
     * The map is keyed by the string resource ID (an Int), not by the preference key text that the
     * ID resolves to.
     */
    override suspend fun getPushPreferences(): Result<Map<Int, Boolean>> {
        val pushPrefs =
            listOf(
                R.string.comment_reply_setting, // Comment Replies
                R.string.follow_setting, // New Followers
                R.string.new_message_setting, // Messages
                R.string.viral_post_setting, // Post PopularCategory
                R.string.broadcast_pm_setting, // Broadcast Notifications
                R.string.new_features_setting, // Push Notification Feature Update
            )
        return Result.success(
            pushPrefs.mapNotNull {
                // Only settings that already exist in preferences go into the map, so stored
                // settings are never filled in with a default. For example, if only follow_setting
                // is stored as false, the result is {follow_setting → false}, and an empty map is
                // returned when none are stored.
                if (preferences.contains(context.getString(it))) {
                    it to preferences.getBoolean(context.getString(it), true)
                } else {
                    null
                }
            }.toMap(),
        )
    }

    override suspend fun updatePushPreferences(preferences: Map<Int, Boolean>): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun unregisterPushNotificationToken(
        accountId: Long,
        deviceId: String,
    ): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun registerPushNotificationToken(
        accountId: Long,
        deviceId: String,
        fcmToken: String,
    ): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun getBlockedUsers(): Result<List<BlockedUserData>> {
        // The username match is case sensitive, so "Alice" does not find an entity saved as
        // "alice". If several entities match, only the first is used.
        val localUser = preferences.getString("account_username", null)
        return if (localUser != null) {
            val entities =
                accountEntityBox.query()
                    .equal(AccountEntity_.username, localUser, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()

            // Only usernames are stored, so every userId is empty. A missing entity or a null list
            // both give an empty list.
            var usersList =
                entities.firstOrNull()?.blockedUsers?.let { blockedList ->
                    blockedList.map { username -> BlockedUserData(username = username, userId = "") }
                } ?: emptyList()

            Result.success(usersList)
        } else {
            Result.failure(Exception("No user logged in"))
        }
    }

    override suspend fun getFollowingUsers(page: Int): Result<List<FollowingUserData>> {
        return Result.success(emptyList())
    }

    /**
     * If no username is stored or no matching entity exists, this returns without changing
     * anything and without reporting it.
     */
    override suspend fun updateMutedUsers(
        usersToAdd: List<String>?,
        usersToRemove: List<String>?,
        reset: Boolean,
    ) {
        val localUser = preferences.getString("account_username", null)
        if (localUser != null) {
            val entities =
                accountEntityBox.query()
                    .equal(AccountEntity_.username, localUser, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()

            val entity = entities.firstOrNull()
            if (entity != null) {
                // Copying into a set drops duplicates before the merge. For example, current [a,
                // b] plus add [b, c] and remove [a] gives [b, c].
                val currentBlocked = entity.blockedUsers?.toMutableSet() ?: mutableSetOf()

                if (reset) {
                    // With reset, the stored list becomes exactly usersToAdd, or empty if it is
                    // null. usersToRemove and the current list are ignored.
                    entity.blockedUsers = usersToAdd?.toMutableList() ?: mutableListOf()
                } else {
                    usersToAdd?.let { currentBlocked.addAll(it) }
                    usersToRemove?.let { currentBlocked.removeAll(it.toSet()) }
                    entity.blockedUsers = currentBlocked.toMutableList()
                }
                // put writes the changed entity back to the store, which persists the new list.
                accountEntityBox.put(entity)
            }
        }
    }

    override suspend fun blockUser(username: String): Result<Boolean> {
        // The username is passed as usersToAdd. The result is success even when updateMutedUsers
        // found no user and stored nothing.
        updateMutedUsers(listOf(username))
        return Result.success(true)
    }

    override suspend fun unblockUser(username: String): Result<Boolean> {
        // The username is passed as usersToRemove. Removing a name that is not in the list leaves
        // the list unchanged, and the result is still success.
        updateMutedUsers(usersToRemove = listOf(username))
        return Result.success(true)
    }

    override suspend fun followUser(
        userId: String,
        followingTypeSelected: Int,
    ): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun editFollowingOption(
        userId: String,
        followingTypeSelected: Int,
    ): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun unfollowUser(userId: String): Result<Boolean> {
        return Result.success(true)
    }
}
