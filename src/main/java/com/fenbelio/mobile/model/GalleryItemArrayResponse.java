package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GalleryItemArrayResponse {
    /**
     * Stays null when the JSON has no "data" key or its value is not an array.
     */
    @JsonField
    private GalleryItem[] data;

    public GalleryItem[] getData() {
        return data;
    }

    public void setData(GalleryItem[] data) {
        this.data = data;
    }
}
