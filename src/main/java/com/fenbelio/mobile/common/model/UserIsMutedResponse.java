/*
 * Holds the muted-status reply, and isUserMuted reads the nested blocked flag, treating a missing
 * data object as not muted.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserIsMutedResponse {

    @JsonField
    public MutedUserData data;

    @JsonObject
    public static class MutedUserData {
        @JsonField(name = "blocked")
        boolean blocked;

    }

    public boolean isUserMuted() {
        return data != null && data.blocked;
    }

}
