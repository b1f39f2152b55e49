package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * A user that the signed-in user follows.
 */
public class FollowedUserModel {
    @Json(name = "id") private long id;
    @Json(name = "username") private String username;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
