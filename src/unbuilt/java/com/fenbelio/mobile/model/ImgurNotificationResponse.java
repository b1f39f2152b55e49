/*
 * Holds the single data member of a notification response, which the JSON mapper reads and writes
 * through the annotated field's accessors.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImgurNotificationResponse {

    @JsonField
    private ImgurNotificationResponseData data;

    public ImgurNotificationResponseData getData() {
        return data;
    }

    public void setData(ImgurNotificationResponseData data) {
        this.data = data;
    }
}
