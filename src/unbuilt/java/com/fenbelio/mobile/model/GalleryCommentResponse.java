package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * POJO class for the response of single gallery comment
 */
@JsonObject
public class GalleryCommentResponse {
    /**
     * Filled from the "data" key. It stays null when the response has no such key, and null data
     * is not written back out.
     */
    @JsonField
    private GalleryComment data;

    public GalleryComment getData() {
        return data;
    }

    public void setData(GalleryComment data) {
        this.data = data;
    }
}
