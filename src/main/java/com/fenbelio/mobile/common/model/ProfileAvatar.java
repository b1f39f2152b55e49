/*
 * Holds an avatar value and its name as plain strings from the JSON keys avatar and avatar_name,
 * with no parsing or checks.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ProfileAvatar {

    @Json(name = "avatar")
    private String avatar;

    @Json(name = "avatar_name")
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
