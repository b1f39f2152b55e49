/*
 * Holds one response payload, which LoganSquare maps to and from the JSON key "data" through this
 * class's getter and setter.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PostUserdataResponse {

    @JsonField(name = "data")
    private PostUserdata postUserdata;

    public PostUserdata getPostUserdata() {
        return postUserdata;
    }

    public void setPostUserdata(PostUserdata postUserdata) {
        this.postUserdata = postUserdata;
    }
}
