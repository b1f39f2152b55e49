/*
 * Holds the folder list carried under the JSON "data" key; the package-private setter lets the
 * mapper in this package fill it.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FolderArrayResponse {

    @JsonField
    private List<Folder> data;

    public List<Folder> getData() {
        return data;
    }

    void setData(List<Folder> data) {
        this.data = data;
    }
}
