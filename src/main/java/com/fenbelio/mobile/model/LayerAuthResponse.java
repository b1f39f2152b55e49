/*
 * Plain holder for the three values the mapper fills and writes: the "data" string, an integer
 * status and a success flag.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Container to hold layer's authentication response.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LayerAuthResponse {
    @JsonField(name = "data")
    public String authResponse;
    @JsonField
    public int status;
    @JsonField
    public boolean success;
}
