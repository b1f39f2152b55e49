/*
 * Holds a nullable hash string and an album flag that the generated mapper reads and writes
 * through these getters and setters, under the JSON keys hash and is_album.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NotifPost {
    @JsonField
    private String hash;

    @JsonField(name="is_album")
    private boolean album;

    public String getHash() {
        return hash;
    }

    public boolean isAlbum() {
        return album;
    }

    public void setAlbum(boolean album) {
        this.album = album;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
