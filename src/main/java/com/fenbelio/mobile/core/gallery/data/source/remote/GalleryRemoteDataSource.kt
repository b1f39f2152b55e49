/*
 * Fetches one page of gallery posts from the feed endpoint and converts the response into a Result
 * of domain posts, first through mapToResult and then by mapping each API model.
 */
package com.fenbelio.mobile.core.gallery.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.gallery.data.source.GalleryDataSource
import com.fenbelio.mobile.core.gallery.data.source.remote.api.GalleryApi

/**
 * Remote data source implementation for the gallery feature.
 * Fetches gallery feed data from the API and maps results to domain models.
 */
internal class GalleryRemoteDataSource(
    val api: GalleryApi,
) : GalleryDataSource {

    override suspend fun getItems(
        section: String,
        include: String?,
        sort: String,
        page: Int,
        optionalParams: Map<String, String>?,
        skipAuth: Boolean
    ): Result<List<NewPostModel>> {
        // A null optionalParams is sent as an empty map and skipAuth as "true" or "false" header
        // text; a null body becomes an empty list, null items are dropped, and mapCatching turns a
        // throw from fromApiModel into a failed Result.
        return api.fetchFeed(
            filter = section,
            sort = sort,
            include = include,
            page = page,
            optionalParams = optionalParams ?: emptyMap(),
            canSkipAuth = skipAuth.toString()
        )
            .mapToResult()
            .mapCatching { apiResponse ->
                apiResponse?.mapNotNull { model -> model?.let { NewPostModel.fromApiModel(it) } } ?: emptyList()
            }
    }
}
