/*
 * Declares one GET of the Android configuration, sending the device id as a device_id query
 * parameter.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.serverconfig.api.ServerConfigResponse;

import m.j_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServerConfigService {
    @GET("configuration/android")
    j_2<ServerConfigResponse> serverConfig(@Query("device_id") String deviceId);
}
