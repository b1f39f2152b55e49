/*
 * Moshi fills the fields from the "data", "success" and "status" keys; data holds the found users
 * as a list.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The users the API found for a search.
 */
public class UserResultArrayResponse {

    @Json(name = "data") private List<UserResult> data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public List<UserResult> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
