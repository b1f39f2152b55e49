/*
 * Builds the Retrofit client for the notifications endpoints and hands out NotificationsApi
 * implementations created from it.
 */
package com.fenbelio.mobile.destinations.notification.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.notification.data.api.gateway.NotificationsApi

/**
 * Leading and trailing slashes matter: path() replaces the whole path, and Retrofit needs a base
 * URL ending in "/" so relative endpoints like "history" resolve under it.
 */
private const val API_PATH = "/3/larynx/"

/**
 * Creates and provides instances of [NotificationsApi]
 */
class NotificationsApiProvider(){
    val baseUrl = EndpointConfig.getPrivateApiUri().buildUpon().path(API_PATH).build().toString()

    /**
     * One Retrofit instance per provider, shared by every getApi call.
     */
    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

        /**
         * New instance of [NotificationsApi]
         */
        fun getApi(): NotificationsApi =
        retrofitBuilder.create(NotificationsApi::class.java)
}
