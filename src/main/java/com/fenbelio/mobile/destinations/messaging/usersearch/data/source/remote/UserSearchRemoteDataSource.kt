/*
 * Turns a user search query into a list of UserSearchData by calling UserSearchApi and converting
 * its reply with mapToResult. A thrown call, a thrown conversion or a failed result each becomes
 * Result.failure instead of an exception. A successful result keeps only entries that carry both
 * an account and a gallery profile, then removes duplicates.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.UserSearchDataSource
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.gateway.UserSearchApi

class UserSearchRemoteDataSource(
    private val api: UserSearchApi
) : UserSearchDataSource {
    override suspend fun searchUsers(query: String): Result<List<UserSearchData>> {
        val remoteResponse = try {
            api.userSearch(query)
        } catch (e: Exception) {
            return Result.failure(e)
        }
        val remoteResult = try {
            remoteResponse.mapToResult()
        } catch (e: Exception) {
            return Result.failure(e)
        }

        // A reply that converts but whose body has isSuccess false or is null gives an empty
        // success list, not a failure.
        return if (remoteResult.isSuccess) {
            try {
                val userSearchResponse = remoteResult.getOrNull()
                val response = if (userSearchResponse?.isSuccess == true) {
                    userSearchResponse.data.mapNotNull { response ->
                        val account = response.account
                        val galleryProfile = response.galleryProfile

                        // Entries lacking either part are skipped: of three entries where one has
                        // no gallery_profile, two results come back.
                        if (account != null && galleryProfile != null) {
                            UserSearchData(
                                username = account.url,
                                userId = account.id.toString(),
                                avatar = account.avatar,
                                reputationName = account.reputationName,
                                reputation = account.reputation,
                                trophiesCount = galleryProfile.trophies.size,
                            )
                        } else {
                            null
                        }
                    }
                        // Drop duplicate users while keeping the original order
                        .toSet()
                        .toList()
                } else {
                    emptyList()
                }

                Result.success(response)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            Result.failure(remoteResult.exceptionOrNull()!!)
        }
    }
}
