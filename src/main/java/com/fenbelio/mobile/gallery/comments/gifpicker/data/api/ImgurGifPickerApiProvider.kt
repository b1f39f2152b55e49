/*
 * Does the same job as the Giphy provider, but for the Imgur reaction endpoints, using the same
 * shared Retrofit builder setup. The base URL comes from EndpointConfig's private API URI and is
 * read only once, when the provider is created.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway.ImgurGifPickerApi
import retrofit2.Retrofit

class ImgurGifPickerApiProvider {
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
            .baseUrl(EndpointConfig.getPrivateApiUri().toString())
            .build()

    fun getImgurGifPickerApi(): ImgurGifPickerApi =
            retrofitBuilder.create(ImgurGifPickerApi::class.java)
}
