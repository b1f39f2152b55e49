/*
 * Holds the avatar list response. Its three fields take lower-case JSON names with underscores, so
 * availableAvatarsCount becomes available_avatars_count, matching the keys the mapper reads and
 * writes.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AvatarArrayResponse {

    /**
     * Null when the key was absent or its value was not an array; otherwise the list holds
     * whatever entries the nested mapper returned.
     */
    @JsonField private ArrayList<NameLocation> availableAvatars;
    @JsonField private int availableAvatarsCount;
    @JsonField private boolean avatarsAreDefault;

    public ArrayList<NameLocation> getAvailableAvatars() {
        return availableAvatars;
    }

    public int getAvailableAvatarsCount() {
        return availableAvatarsCount;
    }

    public boolean isAvatarsAreDefault() {
        return avatarsAreDefault;
    }

    /**
     * The mapper in this package can reach these protected setters; code in other packages gets
     * only the getters.
     */
    @SuppressWarnings("unused") protected void setAvailableAvatars(ArrayList<NameLocation> availableAvatars) {
        this.availableAvatars = availableAvatars;
    }

    @SuppressWarnings("unused") protected void setAvailableAvatarsCount(int availableAvatarsCount) {
        this.availableAvatarsCount = availableAvatarsCount;
    }

    @SuppressWarnings("unused") protected void setAvatarsAreDefault(boolean avatarsAreDefault) {
        this.avatarsAreDefault = avatarsAreDefault;
    }
}
