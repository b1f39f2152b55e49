/*
 * Retrofit declarations for Imgur reaction GIFs. One call returns suggestions for a query, and the
 * other returns full search results paged by page number. Both are suspend calls returning
 * nullable models.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway

import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.ImgurGifQuerySuggestionsApiResponse
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.ImgurGifSearchResponseModel
import retrofit2.http.GET
import retrofit2.http.Query

interface ImgurGifPickerApi {
    /**
     * These paths carry the 3/ prefix themselves and resolve against the private API base URI that
     * the provider sets.
     */
    @GET("3/reaction/suggest")
    suspend fun fetchImgurQuerySuggestions(
            @Query(value = "q") query: String
    ): ImgurGifQuerySuggestionsApiResponse?

    @GET("3/reaction/search_full")
    suspend fun searchImgurGifs(
            @Query(value = "q") query: String,
            @Query(value = "page") pageNum: Int
    ): ImgurGifSearchResponseModel?
}
