package com.fenbelio.mobile.common.model;

import com.squareup.moshi.g;

/**
 * Holds a comment and a post. Either stays null when its key is missing from the payload.
 */
public class ForeignData {
    @g(name = "comment")
    private NotifComment comment;

    @g(name = "post")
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
