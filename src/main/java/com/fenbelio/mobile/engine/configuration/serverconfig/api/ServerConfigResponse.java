package com.fenbelio.mobile.engine.configuration.serverconfig.api;

import com.fenbelio.mobile.engine.configuration.GeoLocationConfigData;
import com.fenbelio.mobile.engine.configuration.serverconfig.models.ServerConfigApiModel;
import com.squareup.moshi.Json;

/**
 * The server configuration's envelope: the configuration under "data", and the location that the
 * answer's headers tell (set by its reader, not parsed from the body).
 */
public class ServerConfigResponse {

    @Json(name = "data") private ServerConfigApiModel data;

    private transient GeoLocationConfigData geoLocationConfigData;

    public ServerConfigApiModel getData() {
        return data;
    }

    public GeoLocationConfigData getGeoLocationConfigData() {
        return geoLocationConfigData;
    }

    public void setGeoLocationConfigData(GeoLocationConfigData geoLocationConfigData) {
        this.geoLocationConfigData = geoLocationConfigData;
    }
}
