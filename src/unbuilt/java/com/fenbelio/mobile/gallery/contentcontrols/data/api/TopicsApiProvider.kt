/*
 * Builds one Retrofit instance for the post API per provider and hands out TopicsApi proxies from
 * it.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.TopicsApi

import retrofit2.Retrofit

class TopicsApiProvider {

    /**
     * The trailing slash matters, because Retrofit resolves topics/mute against it to
     * /post/v1/topics/mute.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon().path("/post/v1/").build().toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    /**
     * Each call creates a new proxy from the same Retrofit instance.
     */
    fun getTopicsApi(): TopicsApi = retrofitBuilder.create(TopicsApi::class.java)
}
