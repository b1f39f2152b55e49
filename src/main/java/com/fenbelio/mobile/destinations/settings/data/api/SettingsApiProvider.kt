/*
 * Builds the settings service on the private API host under the "/3/" path.
 */
package com.fenbelio.mobile.destinations.settings.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig

/**
 * The trailing slash is needed because Retrofit requires a base URL ending in "/".
 */
private const val SETTINGS_API_PATH = "/3/"

/**
 * Creates and provides instances of [SettingsApi]
 */
class SettingsApiProvider {

    /**
     * path() replaces any path the URI already has.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(SETTINGS_API_PATH).build()
        .toString()

    /**
     * The Retrofit instance is built once for each provider, and every getSettingsApi call creates
     * its service from it.
     */
    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getSettingsApi(): SettingsApi = retrofitBuilder.create(SettingsApi::class.java)
}
