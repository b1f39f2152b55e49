/*
 * Serves user battle state from a remote data source on the IO dispatcher, caching the battle in
 * one field and per-post data in a map keyed by post ID. Post lookups fail with
 * NoActiveUserBattleException until a forced getUserBattleData call has loaded the battle, and
 * they build post data from that cached event data. interactWithPost adjusts cached post counts
 * locally after a successful remote call. The three suspend methods catch thrown exceptions and
 * return them as failed Results.
 */
package com.fenbelio.mobile.events.userbattle.data.repository

import com.fenbelio.mobile.events.userbattle.data.NoActiveUserBattleException
import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.events.userbattle.data.source.UserBattleDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation of [UserBattleRepository]. Fetches user battle data through the [UserBattleDataSource]
 * and keeps the latest results in memory.
 */
class UserBattleRepositoryImpl(
    private val userBattleRemoteDataSource: UserBattleDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserBattleRepository {

  /**
   * Null means no battle is loaded; a forced refresh nulls it before fetching, so a failed fetch
   * leaves it null.
   */
  private var cachedUserBattleData: UserBattleData? = null
  private var cachedPostUserBattle: ConcurrentHashMap<String, UserBattlePostData> =
      ConcurrentHashMap()

  override suspend fun getPostUserBattleData(
      postId: String,
      forceUpdate: Boolean
  ): Result<UserBattlePostData> {
    // Checked before switching to the IO dispatcher, so this failure is returned without a context
    // switch.
    if (cachedUserBattleData == null) {
      return Result.failure(NoActiveUserBattleException())
    }

    return withContext(ioDispatcher) {
      try {
        if (!forceUpdate) {
          // For a post that is not cached, the !! throws, and the catch below returns that
          // exception as a failed Result; a post must be fetched with forceUpdate first.
          Result.success(cachedPostUserBattle[postId]!!)
        } else {
          // Event fields come from the battle cached at call time, not from the post response.
          val eventData = cachedUserBattleData!!.eventData
          val remoteData = userBattleRemoteDataSource.fetchPostData(postId)
              .mapCatching { response ->
                UserBattlePostData(
                    response.postId,
                    eventData.interactionIconUrl,
                    response.totalInteractionsCount,
                    response.remainingInteractionsForUser,
                    eventData.animationImages,
                    eventData.eventName,
                    cachedUserBattleData!!.userTeam?.name
                ).also {
                  // Only a successful mapping is stored; a failed fetch keeps any older entry for
                  // the post.
                  cachedPostUserBattle[postId] = it
                }
              }
          // A server error here means there is no running battle
          if ((remoteData.exceptionOrNull() as? HttpException)?.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Result.failure(NoActiveUserBattleException())
          } else {
            remoteData
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
      }
    }
  }

  override suspend fun getUserBattleData(forceUpdate: Boolean): Result<UserBattleData?> {
    return withContext(ioDispatcher) {
      try {
        if (!forceUpdate) {
          Result.success(cachedUserBattleData)
        } else {
          // Nulling first means that any failed fetch leaves later post lookups failing fast.
          cachedUserBattleData = null
          val remoteData = userBattleRemoteDataSource.fetchUserData().onSuccess { userBattleData ->
            cachedUserBattleData = userBattleData
          }
          if ((remoteData.exceptionOrNull() as? HttpException)?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            // Cached posts are dropped only on a 404; other failures keep them even though the
            // battle cache is now null.
            cachedPostUserBattle.clear()
            Result.failure(NoActiveUserBattleException())
          } else {
            remoteData
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
      }
    }
  }

  override suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean> {
    return withContext(ioDispatcher) {
      try {
        // The data source's Result is returned unchanged; the cache changes only on success.
        userBattleRemoteDataSource.interactWithPost(postId, numberOfInteractions).onSuccess {
          // Any exception from the cache update is discarded so it cannot replace the remote
          // result.
          runCatching {
            // Uncached posts are left alone; e.g. total 10 and remaining 3 with 2 interactions
            // become 12 and 1.
            cachedPostUserBattle.computeIfPresent(postId) { _, it ->
              it.copy(
                  totalInteractionsCount = it.totalInteractionsCount + numberOfInteractions,
                  remainingInteractionsForUser = it.remainingInteractionsForUser - numberOfInteractions
              )
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
      }
    }
  }

  override fun resetUserBattleData() {
    // Event data is kept, so post lookups still pass the null check, but with a null team name.
    cachedUserBattleData = cachedUserBattleData?.copy(userTeam = null)
    cachedPostUserBattle.clear()
  }
}
