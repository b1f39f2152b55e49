/*
 * Builds a Retrofit client under the private API's Android purchase path and creates the
 * validation gateway from it.
 */
package com.fenbelio.mobile.destinations.subscription.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.subscription.data.api.gateway.PurchaseApi
import retrofit2.Retrofit

private const val ANDROID_IAP_API_PATH = "/account/v1/purchase/android/"

class PurchaseApiProvider {

    /**
     * path() replaces any existing path, and the trailing slash is needed because Retrofit rejects
     * base URLs that don't end in one.
     */
    val baseUrl: String = EndpointConfig
        .getPrivateApiUri()
        .buildUpon()
        .path(ANDROID_IAP_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis
        .createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getRegisterApi(): PurchaseApi = retrofitBuilder.create(PurchaseApi::class.java)
}
