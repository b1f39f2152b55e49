package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * A tag's gallery page: the posts under "data" (TagData's items).
 */
public class TagArrayResponse {

    @Json(name = "data") private TagData tagData;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public TagData getTagData() {
        return tagData;
    }

    public boolean isSuccess() {
        return success;
    }
}
