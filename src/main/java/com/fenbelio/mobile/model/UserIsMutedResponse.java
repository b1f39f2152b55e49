/*
 * Holds a nullable data object; isUserMuted is true only when data exists and its blocked flag is
 * set.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserIsMutedResponse {

    @JsonField
    public MutedUserData data;

    public boolean isUserMuted() {
        return data != null && data.blocked;
    }

    @JsonObject
    public static class MutedUserData {
        @JsonField(name = "blocked")
        boolean blocked;
    }
}
