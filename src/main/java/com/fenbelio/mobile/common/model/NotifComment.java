/*
 * Identifies a comment in a notification by a string hash, an int id and a long parent id, all
 * bound from JSON.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class NotifComment {

    @Json(name = "hash") private String hash;
    @Json(name = "id") private int id;
    /**
     * Filled only from the key "parent_ud" exactly as spelled; without that key parentId stays 0.
     */
    @Json(name = "parent_ud") private long parentId;

    public String getHash() {
        return hash;
    }

    public int getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(long id) {
        this.parentId = id;
    }
}
