/*
 * Model for a topic's top post, holding whether it is an album, its cover and its id. Its
 * package-private fields are reached through accessors.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TopPost {
    /**
     * Named explicitly because the Java name album differs from the JSON key.
     */
    @JsonField(name = "is_album")
    @Json(name = "is_album")
    boolean album;

    @JsonField
    String cover;

    /**
     * Kept under the name postHash but exchanged in JSON as "id".
     */
    @JsonField(name = "id")
    @Json(name = "id")
    String postHash;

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
