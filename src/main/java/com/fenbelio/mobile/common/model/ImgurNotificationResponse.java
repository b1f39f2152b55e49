/*
 * Wraps a notification payload under the single JSON key data.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * No naming policy is given here. This has no effect, because the field name data has no capitals
 * to convert.
 */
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
