/*
 * Plain data holder for an image's hash, URL, height and width. The single-word field names make
 * the underscore naming policy leave the JSON keys unchanged.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Image {
    @JsonField
    public String hash;

    @JsonField
    public int height;

    @JsonField
    public String url;

    @JsonField
    public int width;
}
