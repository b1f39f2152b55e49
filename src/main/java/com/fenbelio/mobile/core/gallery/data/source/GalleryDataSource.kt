package com.fenbelio.mobile.core.gallery.data.source

import com.fenbelio.mobile.common.model.posts.NewPostModel

/**
 * Entry-point interface for the gallery feature data layer.
 * Abstracts data fetching from the underlying source (remote API).
 */
interface GalleryDataSource {

    /**
     * Failures are returned inside the Result, so callers handle errors without catching
     * exceptions.
     */
    suspend fun getItems(
        section: String,
        include: String?,
        sort: String,
        page: Int,
        optionalParams: Map<String, String>?,
        skipAuth: Boolean
    ): Result<List<NewPostModel>>
}
