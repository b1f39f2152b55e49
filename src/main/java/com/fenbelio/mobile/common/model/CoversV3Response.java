package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * The API's envelope of the covers a profile may choose from.
 */
public class CoversV3Response {
    @Json(name = "data") private CoverArrayResponse data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public CoverArrayResponse getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
