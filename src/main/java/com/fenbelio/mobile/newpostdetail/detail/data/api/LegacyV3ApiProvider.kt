/*
 * Builds one Retrofit instance per provider from EndpointConfig's API URI, formatted by
 * ImgurApis.baseUrlString; each read of legacyV3Api creates a new LegacyV3Api proxy from it.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.LegacyV3Api
import retrofit2.Retrofit

class LegacyV3ApiProvider {

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
            .build()

    val legacyV3Api: LegacyV3Api
        get() = retrofitBuilder.create(LegacyV3Api::class.java)
}
