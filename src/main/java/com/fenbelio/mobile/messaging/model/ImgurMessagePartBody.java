/*
 * Plain data holder for an image message part, mapped to the JSON keys comment_id, ext and hash by
 * the snake_case naming policy.
 */
package com.fenbelio.mobile.messaging.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImgurMessagePartBody {
    @JsonField
    public String commentId;
    @JsonField
    public String ext;
    @JsonField
    public String hash;

    public transient int postType;
}
