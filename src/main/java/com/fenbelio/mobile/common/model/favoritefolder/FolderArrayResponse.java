package com.fenbelio.mobile.common.model.favoritefolder;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of folders, under "data".
 */
public class FolderArrayResponse {
    @Json(name = "data") private List<Folder> data;

    public List<Folder> getData() {
        return data;
    }
}
