/*
 * Holds the "data" list of GalleryItemApiModel that the mapper reads and writes; data is null
 * until set, and a null list is left out on output.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GalleryItemArrayResponse {
    @JsonField
    private List<GalleryItemApiModel> data;

    public List<GalleryItemApiModel> getData() {
        return data;
    }

    public void setData(List<GalleryItemApiModel> data) {
        this.data = data;
    }
}
