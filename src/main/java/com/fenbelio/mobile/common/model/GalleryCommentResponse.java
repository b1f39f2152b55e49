/*
 * Holds one nested GalleryComment under the JSON key "data", which its mapper reads through
 * setData and writes through getData.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GalleryCommentResponse {

    @JsonField private GalleryComment data;

    public GalleryComment getData() {
        return data;
    }

    public void setData(GalleryComment data) {
        this.data = data;
    }
}
