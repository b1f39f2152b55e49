/*
 * Model for a response whose "data" key holds a list of Favorite entries, filled and written by
 * its LoganSquare mapper.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FavoriteArrayResponse {
    @JsonField
    private List<Favorite> data;

    public List<Favorite> getData() {
        return data;
    }

    /**
     * Package-private, so code outside this package cannot set the list; the mapper passes null
     * when "data" is not an array.
     */
    void setData(List<Favorite> data) {
        this.data = data;
    }
}
