/*
 * Holds one comment: its vote counts, author, timestamps, post reference and a list of reply
 * comments of the same type, as plain fields with getters and setters. The annotations mark every
 * field for LoganSquare, and the companion mapper reads and writes them under lowercase underscore
 * keys. isOnAlbum and getCommentTime derive their results from the stored post and creation time.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import h.c.b.g_2;
import h.c.b.j_2;

import java.util.ArrayList;

/**
 * The naming policy turns each camelCase field into a lowercase key split at capitals, so
 * pointCount becomes point_count, matching the keys the mapper uses.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class CommentItem {

    /**
     * Pattern text with the letters T and Z quoted as literals. The time fields themselves are
     * stored as unparsed strings.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * A single instance is created when the class loads, with null as the constructor argument.
     */
    public static final Companion Companion = new Companion(null);
    @JsonField
    private ArrayList<CommentItem> comments;
    @JsonField
    private long pointCount;
    @JsonField
    private long downvoteCount;
    @JsonField
    private long upvoteCount;
    @JsonField
    private Account account;
    @JsonField
    private long accountId;
    @JsonField
    private long id;
    /**
     * Starts as the empty string rather than null, so a fresh instance still writes a "comment"
     * key when serialized.
     */
    @JsonField
    private String comment = "";
    @JsonField
    private String postId;
    @JsonField
    private String next;
    @JsonField
    private String deletedAt;
    @JsonField
    private String createdAt;
    @JsonField
    private String updatedAt;

    /**
     * Vote can be null
     */
    @JsonField
    private String vote;
    @JsonField
    private long parentId;

    @JsonField
    private Post post;

    public final Account getAccount() {
        return this.account;
    }

    public final long getAccountId() {
        return this.accountId;
    }

    public final String getComment() {
        return this.comment;
    }

    /**
     * Returns the same value as getCreatedAt, with no formatting applied.
     */
    public final String getCommentTime() {
        return this.createdAt;
    }

    public final ArrayList<CommentItem> getComments() {
        return this.comments;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDeletedAt() {
        return this.deletedAt;
    }

    public final long getDownvoteCount() {
        return this.downvoteCount;
    }

    public final long getId() {
        return this.id;
    }

    public final String getNext() {
        return this.next;
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final long getPointCount() {
        return this.pointCount;
    }

    public final Post getPost() {
        return this.post;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final long getUpvoteCount() {
        return this.upvoteCount;
    }

    public final String getVote() {
        return this.vote;
    }

    /**
     * True only when a post is present and its getOnAlbum returns true; with no post the result is
     * false.
     */
    public final boolean isOnAlbum() {
        Post post = this.post;
        if (post != null && post != null && post.getOnAlbum()) {
            return true;
        } else {
            return false;
        }
    }

    public final void setAccount(Account account) {
        this.account = account;
    }

    public final void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /**
     * The mapper calls this for every "comment" key, so a JSON null there reaches j_2.b as null
     * before any assignment.
     */
    public final void setComment(String comment) {
        j_2.b(comment, "<set-?>");
        this.comment = comment;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getComments.
     */
    public final void setComments(ArrayList<CommentItem> comments) {
        this.comments = comments;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDownvoteCount(long downvoteCount) {
        this.downvoteCount = downvoteCount;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setNext(String next) {
        this.next = next;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final void setPointCount(long pointCount) {
        this.pointCount = pointCount;
    }

    public final void setPost(Post post) {
        this.post = post;
    }

    public final void setPostId(String postId) {
        this.postId = postId;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpvoteCount(long upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public final void setVote(String vote) {
        this.vote = vote;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its argument and only forwards to the private constructor.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
