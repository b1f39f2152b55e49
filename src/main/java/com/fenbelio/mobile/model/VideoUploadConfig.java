/*
 * Plain holder of two public fields, read from and written to JSON by
 * VideoUploadConfig$$JsonObjectMapper.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VideoUploadConfig {
    @JsonField
    public boolean enabled;
    @JsonField
    public int maxLength;
}
