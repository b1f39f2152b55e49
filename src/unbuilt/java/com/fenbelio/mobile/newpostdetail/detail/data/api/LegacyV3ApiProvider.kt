package com.fenbelio.mobile.newpostdetail.detail.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.LegacyV3Api
import retrofit2.Retrofit

/**
 * Retrofit requires a base URL that ends in "/".
 */
private const val BASE_URL_STRING = "https://api.fenbelio.com/3/"

class LegacyV3ApiProvider {

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(BASE_URL_STRING)
            .build()

    /**
     * Each read creates a new service proxy from the single Retrofit instance.
     */
    val legacyV3Api: LegacyV3Api
        get() = retrofitBuilder.create(LegacyV3Api::class.java)
}
