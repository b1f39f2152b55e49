/*
 * Receives the "data" array of a JSON response as gallery posts, which Moshi decodes into this
 * class.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class GalleryItemArrayResponse {

    @Json(name = "data")
    private List<GalleryItemApiModel> data;

    public List<GalleryItemApiModel> getData() {
        return data;
    }

    public void setData(List<GalleryItemApiModel> data) {
        this.data = data;
    }
}
