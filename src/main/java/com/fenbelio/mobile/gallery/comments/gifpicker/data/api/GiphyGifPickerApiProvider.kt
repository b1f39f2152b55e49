/*
 * Builds one Retrofit instance pointed at the Giphy gifs base URL and hands out GiphyGifPickerApi
 * implementations from it.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway.GiphyGifPickerApi
import retrofit2.Retrofit

private const val BASE_URL = "https://api.giphy.com/v1/gifs/"

class GiphyGifPickerApiProvider {
    /**
     * Built once when the provider is constructed, and each call below creates a new interface
     * proxy from this same instance.
     */
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
            .baseUrl(BASE_URL)
            .build()

    fun getGiphyGifPickerApi(): GiphyGifPickerApi =
            retrofitBuilder.create(GiphyGifPickerApi::class.java)
}
