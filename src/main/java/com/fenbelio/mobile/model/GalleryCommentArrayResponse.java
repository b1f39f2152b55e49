package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The API's answer with a post's or a user's comments, each with its replies nested.
 */
@JsonObject
public class GalleryCommentArrayResponse {

    @JsonField
    private GalleryComment[] data;

    public GalleryComment[] getData() {
        return data;
    }

    public void setData(GalleryComment[] data) {
        this.data = data;
    }
}
