/*
 * Response model whose three public fields are set and read directly by
 * OnboardingResponse$$JsonObjectMapper.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class OnboardingResponse {

    /**
     * Exchanged in JSON under the key "data".
     */
    @JsonField(name = "data")
    public List<GalleryItemApiModel> posts;

    @JsonField
    public int status;

    @JsonField
    public boolean success;
}
