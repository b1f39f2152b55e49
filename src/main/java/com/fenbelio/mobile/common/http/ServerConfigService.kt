/*
 * Retrofit declaration for fetching the Android server configuration. The response is wrapped, so
 * the status is available.
 */
package com.fenbelio.mobile.common.http

import io.reactivex.rxjava3.core.Single

import com.fenbelio.mobile.engine.configuration.serverconfig.api.ServerConfigResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ServerConfigService {
    /**
     * The fixed no-cache header asks for a fresh copy. A null deviceId omits the query.
     */
    @GET("configuration/android")
    @Headers("Cache-Control: no-cache")
    fun serverConfig(
        @Query("device_id") deviceId: String?
    ): Single<Response<ServerConfigResponse>>
}
