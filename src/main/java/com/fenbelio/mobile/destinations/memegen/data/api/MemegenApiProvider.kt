/*
 * Builds one Retrofit instance per provider from the shared builder and the endpoint base URL;
 * each getMemegenApi call makes a new MemegenApi proxy from it.
 */
package com.fenbelio.mobile.destinations.memegen.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.memegen.data.api.gateway.MemegenApi
import retrofit2.Retrofit

class MemegenApiProvider {

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getBaseUri()))
        .build()

    fun getMemegenApi(): MemegenApi {
        return retrofitBuilder.create(MemegenApi::class.java)
    }
}
