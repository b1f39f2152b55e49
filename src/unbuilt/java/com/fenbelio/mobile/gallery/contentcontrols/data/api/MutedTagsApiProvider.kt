/*
 * Builds one Retrofit instance for the account API per provider and hands out MutedTagsApi proxies
 * from it.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.MutedTagsApi

import retrofit2.Retrofit

class MutedTagsApiProvider {

    /**
     * path replaces the private API URI's path. The trailing slash lets relative endpoints such as
     * muted_tags resolve to /account/v1/muted_tags.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon().path("/account/v1/").build().toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    fun getMutedTagsApi(): MutedTagsApi = retrofitBuilder.create(MutedTagsApi::class.java)
}
