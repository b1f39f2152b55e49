/*
 * Wraps the GalleryProfile found under the JSON "data" key; getData returns null when that key is
 * absent.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class GalleryProfileResponse {

    @Json(name = "data") private GalleryProfile data;

    public GalleryProfile getData() {
        return data;
    }

    public void setData(GalleryProfile data) {
        this.data = data;
    }
}
