/*
 * Decodes a cover reply with the same shape as the avatar reply: an int code, a success flag and
 * the ProfileCover found under "data", which stays null when absent. None of the three is checked
 * against the others here.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ProfileCoverV3Response {

    @Json(name = "code")
    private int code;

    @Json(name = "data")
    private ProfileCover cover;

    @Json(name = "success")
    private boolean success;

    public int getCode() {
        return code;
    }

    public ProfileCover getCover() {
        return cover;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCover(ProfileCover cover) {
        this.cover = cover;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
