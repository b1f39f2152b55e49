/*
 * Holds the list of comments that its mapper reads from and writes to the JSON key "data".
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class CommentListResponse {

    /**
     * Null when the key was absent or its value was not an array.
     */
    @JsonField(name = "data")
    private ArrayList<CommentItem> comments;

    /** Getters and Setters **/

    public final ArrayList<CommentItem> getComments() {
        return comments;
    }

    public final void setComments(final ArrayList<CommentItem> comments) {
        this.comments = comments;
    }
}
