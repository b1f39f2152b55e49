/*
 * Wraps one GalleryProfile under the JSON key data; the companion mapper reads and writes it only
 * through getData and setData.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GalleryProfileResponse{

    @JsonField
    private GalleryProfile data;

    public GalleryProfile getData() {
        return data;
    }

    public void setData(GalleryProfile data) {
        this.data = data;
    }
}
