/*
 * Identifies a post in a notification by its hash and whether it is an album, bound from JSON; a
 * missing is_album key leaves album false.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class NotifPost {

    @Json(name = "hash") private String hash;
    @Json(name = "is_album") private boolean album;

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
