/*
 * Holds an avatar string and its name, the two values the mapper reads and writes.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The underscore naming policy maps the avatarName field to the "avatar_name" key in JSON.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileAvatar {

    @JsonField
    private String avatar;
    @JsonField
    private String avatarName;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

}
