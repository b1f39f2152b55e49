/*
 * Holds one profile-avatar response: the avatar under the JSON key "data", plus a numeric code and
 * a success flag. The companion $$JsonObjectMapper class fills and reads it through these
 * accessors.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProfileAvatarV3Response {
    /**
     * The Java name differs from the JSON key, so the name is given explicitly.
     */
    @JsonField(name = "data")
    private ProfileAvatar avatar;

    @JsonField
    private int code;

    @JsonField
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
