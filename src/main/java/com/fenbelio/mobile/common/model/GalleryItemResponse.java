package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * Response envelope whose "data" field is one gallery post.
 */
public class GalleryItemResponse {

    @Json(name = "data")
    private GalleryItemApiModel data;

    public GalleryItemApiModel getData() {
        return data;
    }
}
