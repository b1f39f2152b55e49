/*
 * Implements the user data source over three remote APIs: one for following, one for the account,
 * and a legacy account API used only for the blocked-user list. Most methods follow the same path.
 * They build a request model, call one API, pass the reply through mapToResult, and then map the
 * payload into a domain value. Write operations ignore the reply body and return true on success.
 * Any exception thrown during a call is caught and returned as Result.failure, so callers receive
 * errors as values rather than as thrown exceptions.
 */
package com.fenbelio.mobile.core.user.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.core.user.FollowingUserData
import com.fenbelio.mobile.core.user.data.source.UserDataSource
import com.fenbelio.mobile.core.user.data.source.remote.api.AccountApi
import com.fenbelio.mobile.core.user.data.source.remote.api.AccountLegacyApi
import com.fenbelio.mobile.core.user.data.source.remote.api.FollowingApi
import com.fenbelio.mobile.core.user.data.source.remote.api.FollowingSelectedModel
import com.fenbelio.mobile.core.user.data.source.remote.api.FollowingUsersApiModel.Companion.toFollowingUserData
import com.fenbelio.mobile.core.user.data.source.remote.api.MutedUserApiModel
import com.fenbelio.mobile.core.user.data.source.remote.api.PushPreferencesApiModel.Companion.fromPushPreferencesData
import com.fenbelio.mobile.core.user.data.source.remote.api.PushPreferencesApiModel.Companion.toPushPreferencesData
import com.fenbelio.mobile.core.user.data.source.remote.api.TokenRequest
import timber.log.Timber

/**
 * Holds no state apart from the three injected APIs, so its methods do not depend on each other or
 * on the order in which they are called.
 */
class UserRemoteDataSource(
    private val followingApi: FollowingApi,
    private val accountApi: AccountApi,
    private val legacyApi: AccountLegacyApi
) : UserDataSource {

    override suspend fun getFollowingUsers(page: Int): Result<List<FollowingUserData>> {
        return try {
            // A successful reply with a null body becomes an empty list, not a failure. An
            // exception thrown by toFollowingUserData is turned into a failure by mapCatching.
            followingApi.getFollowingUsers(page).mapToResult().mapCatching { followingFeedApiModel ->
                followingFeedApiModel?.let { toFollowingUserData(it) } ?: emptyList()
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun editFollowingOption(
        userId: String,
        followingTypeSelected: Int
    ): Result<Boolean> {
        return try {
            // The following type is wrapped as given. No range check is made here.
            val followingSelectedModel = FollowingSelectedModel(followingTypeSelected)
            followingApi.editFollowUser(userId, followingSelectedModel).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun followUser(
        userId: String,
        followingTypeSelected: Int
    ): Result<Boolean> {
        return try {
            val followingSelectedModel = FollowingSelectedModel(followingTypeSelected)
            // Same request shape as editFollowingOption, but sent to the follow endpoint.
            followingApi.followUser(userId, followingSelectedModel).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getPushPreferences(): Result<Map<Int, Boolean>> {
        return try {
            // A null body yields an empty map, so callers cannot tell "no preferences returned"
            // apart from an empty preference set.
            accountApi.getPushPreferences().mapToResult().mapCatching { apiModel ->
                if (apiModel != null) {
                    Timber.d("getPushPreferences apiModel: $apiModel")
                    toPushPreferencesData(apiModel)
                } else {
                    Timber.d("getPushPreferences apiModel is null")
                    mapOf()
                }
            }
        } catch (e: Exception) {
            Timber.e("getPushPreferences exception: $e")
            Result.failure(e)
        }
    }

    override suspend fun updatePushPreferences(preferences: Map<Int, Boolean>): Result<Boolean> {
        return try {
            val apiModel = fromPushPreferencesData(preferences)
            // The result is logged together with the request model before it is returned.
            val result = accountApi.updatePushPreferences(apiModel).mapToResult().mapCatching { true }
            Timber.d("updatePushPreferences $apiModel result: $result")
            result
        } catch (e: Exception) {
            Timber.e("updatePushPreferences exception: $e")
            Result.failure(e)
        }
    }

    override suspend fun getBlockedUsers(): Result<List<BlockedUserData>> {
        return try {
            legacyApi.fetchMutedUsers().mapToResult().mapCatching { response ->
                var hasNextPage = response?.data?.nextPageUrl != null
                val responseList: MutableList<MutedUserApiModel?> = mutableListOf(response?.data)

                // Fetching the next batch
                val seen = mutableSetOf<String?>()
                // Caps the number of follow-up requests at 20, so at most 21 pages are read
                // including the first.
                val maxPages = 20
                var count = 0
                while (hasNextPage && count < maxPages) {
                    count++
                    val nextPageUrl = responseList.getOrNull(responseList.lastIndex)?.nextPageUrl

                    // Stop when a page url repeats
                    if (seen.contains(nextPageUrl)) break
                    // Remembers each link already requested, so a page that points back to an
                    // earlier link ends the loop instead of repeating it.
                    seen.add(nextPageUrl)

                    val nextPage = if (nextPageUrl != null) {
                        // getOrNull turns a failed next-page request into null, which ends the
                        // loop. The pages already fetched are still returned, and the whole call
                        // does not fail.
                        legacyApi.fetchNextMutedUsers(nextPageUrl)
                            .mapToResult()
                            .mapCatching { it?.data }
                            .getOrNull()
                    } else {
                        null
                    }
                    responseList.add(nextPage)
                    hasNextPage = nextPage?.nextPageUrl != null
                }
                // Flattens the items of every page in fetch order. Items missing a username or
                // userId are dropped, and userId is converted to a String.
                responseList.flatMap { model ->
                    model?.mutedUserItems?.mapNotNull {
                        if (it.username != null && it.userId != null) {
                            BlockedUserData(it.username!!, it.userId!!.toString())
                        } else {
                            null
                        }
                    } ?: emptyList()
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun blockUser(username: String): Result<Boolean> {
        return try {
            // Blocking is done by username through the account API, while getBlockedUsers reads
            // from the legacy API.
            accountApi.blockUser(username).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun unblockUser(username: String): Result<Boolean> {
        return try {
            accountApi.unblockUser(username).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateMutedUsers(usersToAdd: List<String>?, usersToRemove: List<String>?, reset: Boolean) {
    }

    override suspend fun unfollowUser(userId: String): Result<Boolean> {
        return try {
            followingApi.unfollowUser(userId).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun unregisterPushNotificationToken(accountId: Long, deviceId: String): Result<Boolean> {
        return try {
            // The unregister request carries only the account and device, with no FCM token.
            val unregisterToken = TokenRequest(accountId, deviceId)
            accountApi.unregisterToken(unregisterToken).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun registerPushNotificationToken(accountId: Long, deviceId: String, fcmToken: String): Result<Boolean> {
        return try {
            // Registration sends the FCM token along with the same account and device identifiers
            // used for unregistering.
            val tokenRequest = TokenRequest(accountId, deviceId, fcmToken)
            accountApi.registerToken(tokenRequest).mapToResult().mapCatching { true }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
