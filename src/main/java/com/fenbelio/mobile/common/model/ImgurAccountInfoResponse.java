/*
 * Wraps the account details found under the JSON "data" key; getData returns null when that key is
 * absent.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ImgurAccountInfoResponse {

    @Json(name = "data") private ImgurAccountInfo data;

    public ImgurAccountInfo getData() {
        return data;
    }

    public void setData(ImgurAccountInfo data) {
        this.data = data;
    }
}
