package com.fenbelio.mobile.common.model.favoritefolder;

import com.squareup.moshi.Json;

/**
 * Response wrapper holding a {@link com.fenbelio.mobile.common.model.favoritefolder.Folder}
 */
public class FolderResponse {

    // region Fields
    @Json(name = "data") private Folder data;
    // endregion

    // region Getters & Setters
    public Folder getData() {
        // Null when the response has no "data" key.
        return this.data;
    }

    void setData(Folder data) {
        this.data = data;
    }
    // endregion
}
