/*
 * Holds the single ImageItem under "data" that the mapper reads and writes through setData and
 * getData.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Response model for Image
 */
@JsonObject
public class ImageItemResponse {
    @JsonField
    private ImageItem data;

    public ImageItem getData() {
        return data;
    }

    public void setData(ImageItem data) {
        this.data = data;
    }
}
