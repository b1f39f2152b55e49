/*
 * Holds the body of a new-comment request: post id, comment text, an optional parent id, and a
 * platform string that every constructor sets to "android".
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import h.c.b.g_2;
import h.c.b.j_2;

/**
 * Defines the Request Body
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class NewCommentRequest {
    /**
     * The LOWER_CASE_WITH_UNDERSCORES policy maps parentId and postId to the parent_id and post_id
     * keys that the mapper reads and writes.
     */
    @JsonField
    private String comment;
    /**
     * The only field left unchecked for null. serialize omits parent_id when it is null.
     */
    @JsonField
    private Long parentId;
    @JsonField
    private String platform;
    @JsonField
    private String postId;

    /**
     * The mapper's parse uses this constructor. It starts with an empty post id and comment, a
     * null parent and platform "android", and parsed fields then overwrite these.
     */
    public NewCommentRequest() {
        this("", "", null);
    }

    public NewCommentRequest(String postId, String commentText, Long parentId) {
        j_2.b(postId, "postId");
        j_2.b(commentText, "comment");
        this.postId = postId;
        this.comment = commentText;
        this.parentId = parentId;
        // Platform is not a parameter; only setPlatform or parsing can change it.
        this.platform = "android";
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default
    public NewCommentRequest(String postId, String commentText, Long parentId, int mask, g_2 marker) {
        // Example: mask 5 (bits 1 and 4) keeps commentText but passes an empty post id and a null
        // parent. The marker argument is not used.
        this((mask & 1) != 0 ? "" : postId, (mask & 2) != 0 ? "" : commentText, (mask & 4) != 0 ? null : parentId);
    }

    public final String getComment() {
        return comment;
    }

    public final Long getParentId() {
        return parentId;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPostId() {
        return postId;
    }

    public final void setComment(String comment) {
        j_2.b(comment, "<set-?>");
        this.comment = comment;
    }

    /**
     * Unlike the other setters, this one has no check, so a null parent is accepted.
     */
    public final void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public final void setPlatform(String platform) {
        j_2.b(platform, "<set-?>");
        this.platform = platform;
    }

    public final void setPostId(String postId) {
        j_2.b(postId, "<set-?>");
        this.postId = postId;
    }
}
