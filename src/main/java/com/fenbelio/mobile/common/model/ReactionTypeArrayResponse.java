/*
 * Moshi fills the three fields from the answer's "data", "success" and "status" keys; only the
 * list and the flag have getters.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The API's list of reaction types.
 */
public class ReactionTypeArrayResponse {

    @Json(name = "data") private List<ReactionApiModel> data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public List<ReactionApiModel> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
