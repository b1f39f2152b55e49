/*
 * Holds one ImgurAccountInfo under the JSON key data; @JsonObject and @JsonField mark it for
 * LoganSquare mapping.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImgurAccountInfoResponse {
    @JsonField
    private ImgurAccountInfo data;

    public ImgurAccountInfo getData() {
        return data;
    }

    public void setData(ImgurAccountInfo data) {
        this.data = data;
    }
}
