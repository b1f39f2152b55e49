/*
 * Fetches every page of muted users, turns each item's url into a username model, and replaces the
 * stored blocked-user list with them. The first-page call decides the outcome: its failure is
 * returned unchanged, while a failure on a later page only ends paging. All network work runs on
 * the IO dispatcher.
 */
package com.fenbelio.mobile.profile.blockedusers.data.repository

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase
import com.fenbelio.mobile.profile.blockedusers.data.api.gateway.AccountApi
import com.fenbelio.mobile.profile.blockedusers.data.api.model.MutedUserApiModel
import com.fenbelio.mobile.profile.blockedusers.data.model.MutedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MuteRepositoryImpl(val accountApi: AccountApi) : MuteRepository {

    /**
     * Returns the parsed page body, or a failure that the caller turns into null.
     */
    private suspend fun loadNextPage(url: String): Result<MutedUserApiModel?> {
        return withContext(Dispatchers.IO) {
            accountApi.getNextUserMutedItems(url).mapToResult().map { response ->
                response?.data
            }
        }
    }

    /**
     * Items with a null url are dropped, and the stored list is replaced (clearExistingData) only
     * when the first page succeeds.
     */
    override suspend fun loadMutedUsers(): Result<List<MutedUserModel>> {
        return withContext(Dispatchers.IO) {
            accountApi.getUserMutedItems().mapToResult().map { response ->
                response?.data
            }.fold(onSuccess = { firstPage ->
                val mutedUsersModels =
                    mutableListOf<MutedUserApiModel?>(firstPage) // Add first page to list containing all pages
                var shouldLoadNextPage = firstPage?.nextPageUrl != null
                while (shouldLoadNextPage) {
                    val nextPageModel = mutedUsersModels.last()?.nextPageUrl?.let { nextPageUrl ->
                        loadNextPage(nextPageUrl).getOrNull()
                    }
                    mutedUsersModels.add(nextPageModel)
                    // A failed later page gives null here, which stops paging, but the users
                    // already gathered are still kept and stored.
                    shouldLoadNextPage = nextPageModel?.nextPageUrl != null
                }

                val mutedUsers = mutedUsersModels.mapNotNull { response ->
                    response?.mutedUserItems?.mapNotNull { it.url?.let { username -> MutedUserModel(username) } }
                }.flatten()

                UpdateBlockedUsersUseCase().execute(
                    mutedUsers.map { it.username },
                    clearExistingData = true
                )
                Result.success(mutedUsers)
            }, onFailure = {
                Result.failure(it)
            })
        }
    }
}
