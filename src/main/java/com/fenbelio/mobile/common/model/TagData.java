/*
 * Wraps the list of gallery items read from the JSON key items; the list stays null when it is
 * never set.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class TagData {
    @Json(name = "items")
    private List<GalleryItemApiModel> items;

    public List<GalleryItemApiModel> getItems() {
        return items;
    }

    public void setItems(List<GalleryItemApiModel> items) {
        this.items = items;
    }
}
