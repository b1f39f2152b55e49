/*
 * Builds one Retrofit instance at construction on EndpointConfig's API URI and creates a new
 * PostGalleryApi proxy on each getPostGalleryApi call.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api

import android.net.Uri
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostGalleryApi
import retrofit2.Retrofit

class PostGalleryApiProvider {

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrlString(EndpointConfig.getApiUri()))
            .build()

    /**
     * Retrofit rejects a base URL without a trailing slash, so one is added when missing; a URI
     * already ending in one is kept as is.
     */
    private fun baseUrlString(uri: Uri): String = uri.toString().let {
        if (it.endsWith("/")) it else "$it/"
    }

    fun getPostGalleryApi(): PostGalleryApi {
        return retrofitBuilder.create(PostGalleryApi::class.java)
    }
}
