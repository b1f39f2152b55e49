/*
 * Holds a cover value and its name as plain strings from the JSON keys cover and cover_name, with
 * no parsing or checks.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ProfileCover {

    @Json(name = "cover")
    private String cover;

    @Json(name = "cover_name")
    private String coverName;

    public String getCover() {
        return cover;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }
}
