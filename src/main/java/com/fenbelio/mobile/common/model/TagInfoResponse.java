/*
 * Moshi reads the answer's "data" key as a single tag object, alongside the "success" flag and
 * "status" code.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * The API's description of one tag.
 */
public class TagInfoResponse {

    @Json(name = "data") private TagItem tagItem;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public TagItem getTagItem() {
        return tagItem;
    }

    public boolean isSuccess() {
        return success;
    }
}
