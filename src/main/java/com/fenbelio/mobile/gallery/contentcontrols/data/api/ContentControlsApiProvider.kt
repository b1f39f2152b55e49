/*
 * Builds one Retrofit instance rooted at the private API URI, with its path set to the account
 * base path, and creates gateway proxies from it.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.ContentControlsApi

class ContentControlsApiProvider {

    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(CONTENT_CONTROLS_BASE_PATH)
        .build()
        .toString()

    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read calls create again, giving a new proxy over the same Retrofit instance.
     */
    val contentControlsApi: ContentControlsApi
        get() = retrofitBuilder.create(ContentControlsApi::class.java)
}

private const val CONTENT_CONTROLS_BASE_PATH = "/account/v1/"
