package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * An API v3 answer whose data is a list of strings (e.g. search suggestions).
 */
public class ApiV3StringDataResponse {

    @Json(name = "data") private List<String> data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public List<String> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
