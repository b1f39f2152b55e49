/*
 * Holds a JSON response that lists the available avatars as NameLocation entries, along with their
 * count and a flag saying whether the avatars are defaults; Moshi fills the three fields and
 * getters expose them.
 */
package com.fenbelio.mobile.common.model;

import com.fenbelio.mobile.model.NameLocation;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class AvatarArrayResponse {
    @Json(name = "avatars_are_default")
    private boolean avatarsAreDefault;

    @Json(name = "available_avatars_count")
    private int availableAvatarsCount;

    /**
     * Stays null when the JSON leaves out the key, because the field has no initializer.
     */
    @Json(name = "available_avatars")
    private List<NameLocation> availableAvatars;

    public List<NameLocation> getAvailableAvatars() {
        return availableAvatars;
    }

    public int getAvailableAvatarsCount() {
        return availableAvatarsCount;
    }

    public boolean isAvatarsAreDefault() {
        return avatarsAreDefault;
    }

    /**
     * The setters are protected and accept only ArrayList, so code outside this package and its
     * subclasses can only read the object.
     */
    protected void setAvailableAvatars(ArrayList<NameLocation> availableAvatars) {
        this.availableAvatars = availableAvatars;
    }

    protected void setAvailableAvatarsCount(int availableAvatarsCount) {
        this.availableAvatarsCount = availableAvatarsCount;
    }

    protected void setAvatarsAreDefault(boolean avatarsAreDefault) {
        this.avatarsAreDefault = avatarsAreDefault;
    }
}
