package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * The answer of the tags list ({@code GET tags}): the galleries, the tags and the featured name that
 * the tag picker shows. Written from its caller (common/ui/tags/picker/TagPickerDataSource).
 */
public class TagsListResponse {

    @Json(name = "data") private TagsListData data;
    @Json(name = "success") private boolean success;
    @Json(name = "status") private int status;

    public TagsListData getTagsListData() {
        return data;
    }
}
