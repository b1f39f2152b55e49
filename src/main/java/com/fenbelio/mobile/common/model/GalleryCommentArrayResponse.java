/*
 * Holds the GalleryComment list carried under a JSON object's "data" key; null stands for a
 * missing, null or non-array value.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GalleryCommentArrayResponse {
    @JsonField
    private List<GalleryComment> data;

    public List<GalleryComment> getData() {
        return data;
    }

    public void setData(List<GalleryComment> data) {
        this.data = data;
    }
}
