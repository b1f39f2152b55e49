/*
 * Wraps a remote data source with in-memory caches of the user's battle state and of per-post
 * battle details, running each suspend call on an IO dispatcher. A successful getUserBattleData
 * with forceUpdate must come first, because post lookups fail while the battle cache is null. Post
 * details merge remote counts with event fields from the cached battle data. Interactions adjust
 * cached counts locally, and reset drops the team and every cached post.
 */
package com.fenbelio.mobile.userbattle.data.repository

import com.fenbelio.mobile.userbattle.data.NoActiveUserBattleException
import com.fenbelio.mobile.userbattle.data.UserBattleData
import com.fenbelio.mobile.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.userbattle.data.source.UserBattleDataSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class UserBattleRepositoryImpl(
    private val userBattleRemoteDataSource: UserBattleDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserBattleRepository {

    /**
     * Null means no battle is loaded; getPostUserBattleData refuses all lookups while it is null.
     */
    private var cachedUserBattleData: UserBattleData? = null
    /**
     * Keyed by post id; filled only by forced post fetches and cleared on reset or a 404 battle
     * fetch.
     */
    private val cachedPostUserBattle = ConcurrentHashMap<String, UserBattlePostData>()

    override suspend fun getPostUserBattleData(
        postId: String,
        forceUpdate: Boolean
    ): Result<UserBattlePostData> {
        if (cachedUserBattleData == null) return Result.failure(NoActiveUserBattleException())

        return withContext(ioDispatcher) {
            try {
                if (!forceUpdate) {
                    // A post never fetched with forceUpdate makes the non-null assertion throw,
                    // which the catch below returns as a failure.
                    return@withContext Result.success(cachedPostUserBattle[postId]!!)
                }

                // Event fields come from the cached battle, not from the post response.
                val event = cachedUserBattleData!!.eventData
                val result = userBattleRemoteDataSource.fetchPostData(postId)
                    .mapCatching { postData ->
                        UserBattlePostData(
                            postId = postData.postId,
                            interactionIconUrl = event.interactionIconUrl,
                            totalInteractionsCount = postData.totalInteractionsCount,
                            remainingInteractionsForUser = postData.remainingInteractionsForUser,
                            animationImagesUrls = event.animationImages,
                            eventName = event.eventName,
                            userTeamName = cachedUserBattleData!!.userTeam?.name
                        ).also { cachedPostUserBattle[postId] = it }
                    }
                // A server error 500 on the post fetch is reported as no active battle rather than
                // as the raw HTTP failure.
                if ((result.exceptionOrNull() as? HttpException)?.code() == 500) {
                    return@withContext Result.failure(NoActiveUserBattleException())
                }
                return@withContext result

            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.failure(e)
            }
        }
    }

    override suspend fun getUserBattleData(forceUpdate: Boolean): Result<UserBattleData?> =
        withContext(ioDispatcher) {
            try {
                if (!forceUpdate) {
                    return@withContext Result.success(cachedUserBattleData)
                } else {
                    // Cleared before fetching so that a failed refresh leaves no stale battle,
                    // since onSuccess only sets it on success.
                    cachedUserBattleData = null
                }

                val result = userBattleRemoteDataSource.fetchUserData()
                    .onSuccess { cachedUserBattleData = it }
                // A 404 means no battle is running, so cached posts are dropped and the caller
                // gets NoActiveUserBattleException.
                if ((result.exceptionOrNull() as? HttpException)?.code() == 404) {
                    cachedPostUserBattle.clear()
                    return@withContext Result.failure(NoActiveUserBattleException())
                }

                return@withContext result
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.failure(e)
            }
        }

    override suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean> =
        withContext(ioDispatcher) {
            try {
                val result = userBattleRemoteDataSource.interactWithPost(postId, numberOfInteractions)
                // A failing cache update does not change the returned result
                result.mapCatching {
                    val eventData = cachedPostUserBattle[postId]
                    if (eventData != null) {
                        // With cached total 10, remaining 3 and numberOfInteractions 2, the entry
                        // becomes total 12 and remaining 1; uncached posts are skipped.
                        cachedPostUserBattle[postId] = eventData.copy(
                            totalInteractionsCount = eventData.totalInteractionsCount + numberOfInteractions,
                            remainingInteractionsForUser = eventData.remainingInteractionsForUser - numberOfInteractions
                        )
                    }
                }
                // The data source result is returned as is, whatever the cache update did.
                result
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.failure(e)
            }
        }

    override fun resetUserBattleData() {
        // Event data stays cached, so post lookups still pass the null check, but they need
        // forceUpdate because the post map is emptied.
        cachedUserBattleData = cachedUserBattleData?.copy(userTeam = null)
        cachedPostUserBattle.clear()
    }
}
