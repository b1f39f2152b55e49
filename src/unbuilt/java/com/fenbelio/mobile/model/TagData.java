/*
 * Holds the list of gallery items that TagData$$JsonObjectMapper reads from, and writes to, the
 * JSON "items" field.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TagData {
    @JsonField
    private List<GalleryItemApiModel> items;

    public List<GalleryItemApiModel> getItems() {
        return items;
    }

    public void setItems(List<GalleryItemApiModel> items) {
        this.items = items;
    }
}
