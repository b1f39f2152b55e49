/*
 * Wraps the ImageItem under the JSON "data" key; getData is null when that key is absent.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ImageItemResponse {
    @Json(name = "data") private ImageItem data;

    public ImageItem getData() {
        return data;
    }

    public void setData(ImageItem data) {
        this.data = data;
    }
}
