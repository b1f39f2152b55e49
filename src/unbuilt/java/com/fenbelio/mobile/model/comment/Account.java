/*
 * Holds a comment author's id, username and avatar as a LoganSquare-mapped object with getters and
 * setters. It offers a no-argument constructor for the mapper, a full constructor, and a
 * default-arguments constructor that selects defaults by bitmask.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import h.c.b.DefaultConstructorMarker;

@JsonObject
public class Account {
    @JsonField
    private String avatar;
    @JsonField
    private long id;
    @JsonField
    private String username;

    /**
     * Mask 7 sets all three bits, so id becomes 0 and both strings become null. The mapper relies
     * on this constructor to create an empty Account.
     */
    public Account() {
        this(0L, null, null, 7, null);
    }

    public Account(long id, String username, String avatar) {
        this.id = id;
        this.username = username;
        this.avatar = avatar;
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Account(long id, String username, String avatar, int mask, DefaultConstructorMarker marker) {
        // For mask 6, id keeps its given value while username and avatar are replaced with null.
        // The marker argument is never read.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : username, (mask & 4) != 0 ? null : avatar);
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final long getId() {
        return this.id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
