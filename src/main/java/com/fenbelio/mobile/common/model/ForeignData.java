/*
 * Pairs a NotifComment and a NotifPost read from the JSON keys comment and post; either one stays
 * null when its key is missing.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ForeignData {
    @Json(name = "comment")
    private NotifComment comment;

    @Json(name = "post")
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
