/*
 * Loads muted users from the profile API by fetching the first page, then following each page's
 * next-page link until a page has none or fails to load, and flattens every page's items into
 * models. All network work runs on the IO dispatcher. A failed first page fails the whole result,
 * while a failed later page only ends the loop.
 */
package com.fenbelio.mobile.profile.data.repository

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.profile.data.api.gateway.ProfileApi
import com.fenbelio.mobile.profile.data.api.model.MutedUserApiModel
import com.fenbelio.mobile.profile.data.model.MutedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MuteRepositoryImpl(
    val profileApi: ProfileApi
) : MuteRepository {

    private suspend fun loadNextPage(url: String): Result<MutedUserApiModel?> = withContext(Dispatchers.IO) {
        val nextPageResult = profileApi.getNextUserMutedItems(url).mapToResult()

        if (nextPageResult.isSuccess) {
            val result = nextPageResult.getOrNull()
            Result.success(result?.data)
        } else {
            // The non-null assertion relies on a failed Result always carrying an exception.
            Result.failure(nextPageResult.exceptionOrNull()!!)
        }
    }

    override suspend fun loadMutedUsers(): Result<List<MutedUserModel>> = withContext(Dispatchers.IO) {
        // First page
        val initialPageResult = profileApi.getUserMutedItems().mapToResult()

        if (initialPageResult.isFailure) {
            return@withContext Result.failure(initialPageResult.exceptionOrNull()!!)
        }

        val pages: MutableList<MutedUserApiModel?> = mutableListOf()

        val initialPageResponse = initialPageResult.getOrNull()
        val nextPageUrl = initialPageResponse?.data?.nextPageUrl
        var shouldLoadNextPage = nextPageUrl != null

        pages.add(initialPageResponse?.data)

        // Keep following next-page links until a page has none or fails to load
        while (shouldLoadNextPage) {
            val latestPage = pages.getOrNull(pages.lastIndex)
            val latestNextPageUrl = latestPage?.nextPageUrl
            val nextPage = latestNextPageUrl?.let {
                // A failed later page becomes null, which stops the loop and keeps the pages
                // gathered so far, so the overall result still succeeds.
                loadNextPage(it).getOrNull()
            }
            pages.add(nextPage)

            shouldLoadNextPage = nextPage?.nextPageUrl != null
        }

        val mutedUsers = pages.flatMap {
            val items = it?.mutedUserItems
            // Null pages add an empty list, and items with a null url are dropped, so three items
            // where one lacks a url yield two models.
            items?.mapNotNull { item ->
                item?.url?.let {
                    MutedUserModel(it)
                }
            } ?: emptyList()
        }

        Result.success(mutedUsers)
    }
}
