package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The tags the API suggests for a query or for onboarding: {"data": {"tags": [...]}}.
 */
public class SuggestedTagResponse {

    @Json(name = "data") private Data data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    /**
     * The suggested tags, or null when the answer has none.
     */
    public List<TagItem> getTagList() {
        return data == null ? null : data.tags;
    }

    public boolean isSuccess() {
        return success;
    }

    static class Data {
        @Json(name = "tags") List<TagItem> tags;
    }
}
