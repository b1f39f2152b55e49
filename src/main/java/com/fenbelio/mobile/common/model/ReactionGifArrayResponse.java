package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/**
 * Reaction GIFs found for a search, grouped by kind under "data" (the GIFs under "images").
 */
public class ReactionGifArrayResponse {

    @Json(name = "data") private Map<String, List<ImageItem>> data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public Map<String, List<ImageItem>> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
