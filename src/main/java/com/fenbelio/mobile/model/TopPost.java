/*
 * Holds one post's cover string, an id kept as postHash, and an album flag, read and filled
 * through getters and setters by the JSON mapper.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Fields with no explicit name use lower-case underscore naming, so cover keeps its key unchanged.
 */
@JsonObject(fieldNamingPolicy =
        JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TopPost {

    @JsonField
    String cover;

    @JsonField(name = "id")
    String postHash;

    @JsonField(name = "is_album")
    boolean album;

    public String getCover() {
        return cover;
    }

    public String getPostHash() {
        return postHash;
    }

    public boolean isAlbum() {
        return album;
    }

    public void setAlbum(boolean album) {
        this.album = album;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPostHash(String postHash) {
        this.postHash = postHash;
    }
}
