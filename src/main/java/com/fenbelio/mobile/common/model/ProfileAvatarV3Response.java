/*
 * Decodes an avatar reply: an int code, a success flag and the ProfileAvatar found under "data".
 * Nothing here ties them together, so the avatar is null whenever data is absent, whatever success
 * says.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ProfileAvatarV3Response {

    @Json(name = "code")
    private int code;

    @Json(name = "data")
    private ProfileAvatar avatar;

    @Json(name = "success")
    private boolean success;

    public ProfileAvatar getAvatar() {
        return avatar;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAvatar(ProfileAvatar avatar) {
        this.avatar = avatar;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
