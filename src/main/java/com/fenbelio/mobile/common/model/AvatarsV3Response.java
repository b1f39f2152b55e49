package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * The API's envelope of the avatars a profile may choose from.
 */
public class AvatarsV3Response {
    @Json(name = "data") private AvatarArrayResponse data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public AvatarArrayResponse getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
