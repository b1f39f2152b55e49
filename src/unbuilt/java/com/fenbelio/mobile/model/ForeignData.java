/*
 * Holds an optional NotifComment and NotifPost, either of which may be null;
 * ForeignData$$JsonObjectMapper reads and writes them under the JSON keys comment and post.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The underscore naming policy leaves both single-word lowercase keys unchanged.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ForeignData {
    @JsonField
    private NotifComment comment;

    @JsonField
    private NotifPost post;

    public NotifComment getComment() {
        return comment;
    }

    public NotifPost getPost() {
        return post;
    }

    public void setComment(NotifComment comment) {
        this.comment = comment;
    }

    public void setPost(NotifPost post) {
        this.post = post;
    }
}
