/*
 * Retrofit declarations for Giphy search and trending GIF lists. Both are suspend calls that page
 * by an item offset and return a nullable response model.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway

import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.GiphyGifsApiResponseModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface GiphyGifPickerApi {

    /**
     * The path resolves against the provider's base URL, giving .../v1/gifs/search. The no-store
     * header keeps these responses out of the HTTP cache, so every offset is fetched fresh.
     */
    @GET("search")
    @Headers("Cache-Control: no-store")
    suspend fun searchGiphyGifs(
            @Query("q") query: String,
            @Query("api_key") apiKey: String,
            @Query("rating") rating: String,
            @Query("offset") offset: Int
    ): GiphyGifsApiResponseModel?

    @GET("trending")
    @Headers("Cache-Control: no-store")
    suspend fun fetchGiphyTrendingGifs(
            @Query("api_key") apiKey: String,
            @Query("rating") rating: String,
            @Query("offset") offset: Int
    ): GiphyGifsApiResponseModel?
}
