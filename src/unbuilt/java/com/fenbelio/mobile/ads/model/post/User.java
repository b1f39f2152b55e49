/*
 * Data holder whose single key field LoganSquare maps to and from JSON.
 */
package com.fenbelio.mobile.ads.model.post;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class User {
    @JsonField
    public String key;
}
