/*
 * Wraps the PostUserdata under the JSON "data" key; its accessors are named after the content
 * rather than after data.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class PostUserdataResponse {

    @Json(name = "data") private PostUserdata postUserdata;

    public PostUserdata getPostUserdata() {
        return postUserdata;
    }

    public void setPostUserdata(PostUserdata postUserdata) {
        this.postUserdata = postUserdata;
    }
}
