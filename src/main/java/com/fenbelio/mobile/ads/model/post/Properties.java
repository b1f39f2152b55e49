/*
 * Data object with one JSON field, plat, which starts as "android" until set.
 */
package com.fenbelio.mobile.ads.model.post;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Properties {

    @JsonField
    public String plat = "android";

}
