/*
 * Model for a reply whose only field is a string, data; the underscore naming policy leaves that
 * key as "data".
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FavoritedResponse {

    @JsonField
    private String data;

    public String getData() {
        return data;
    }

    /**
     * Package-private, so writes come from code in this package, such as the JSON mapper.
     */
    void setData(String data) {
        this.data = data;
    }

}
