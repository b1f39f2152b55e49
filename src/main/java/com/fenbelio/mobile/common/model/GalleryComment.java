/*
 * Models a comment that Moshi reads from JSON, with its vote counts, author, timestamps and nested
 * replies. Each comment can hold child comments of the same type, so a thread forms a tree of any
 * depth. The accessors are plain getters and setters with no checks.
 */
package com.fenbelio.mobile.common.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class GalleryComment {
    /**
     * The comment id is a String while parentId is a long, so matching a reply to its parent needs
     * a conversion between the two types.
     */
    @Json(name = "id")
    private String id;

    @Json(name = "post_id")
    private String postId;

    @Json(name = "has_admin_badge")
    private boolean hasAdminBadge;

    @Json(name = "deleted")
    private boolean deleted;

    /**
     * Stays null when the JSON leaves out the key or sends null, and getVote passes that null
     * straight through.
     */
    @Json(name = "vote")
    @Nullable
    private String vote;

    @Json(name = "points")
    private long points;

    /**
     * A primitive, so a missing key leaves 0 rather than null.
     */
    @Json(name = "parent_id")
    private long parentId;

    @Json(name = "on_album")
    private boolean onAlbum;

    @Json(name = "datetime")
    private long datetime;

    @Json(name = "comment")
    private String comment;

    @Json(name = "author_id")
    private long authorId;

    @Json(name = "author")
    private String author;

    /**
     * ups, downs and points are each stored as received; this class computes none of them from the
     * others.
     */
    @Json(name = "ups")
    private long ups;

    @Json(name = "downs")
    private long downs;

    /**
     * Replies of the same type, nested recursively; the field is null when the key is missing, so
     * code that walks the tree must check for null before iterating.
     */
    @Json(name = "children")
    private List<GalleryComment> children;

    @Json(name = "album_cover")
    private String albumCover;

    public String getAlbumCover() {
        return albumCover;
    }

    public String getAuthor() {
        return author;
    }

    public long getAuthorId() {
        return authorId;
    }

    public List<GalleryComment> getChildren() {
        return children;
    }

    public String getComment() {
        return comment;
    }

    public long getDatetime() {
        return datetime;
    }

    public long getDowns() {
        return downs;
    }

    public String getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public long getPoints() {
        return points;
    }

    public String getPostId() {
        return postId;
    }

    public long getUps() {
        return ups;
    }

    public String getVote() {
        return vote;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isHasAdminBadge() {
        return hasAdminBadge;
    }

    public boolean isOnAlbum() {
        return onAlbum;
    }

    public void setAlbumCover(final String albumCover) {
        this.albumCover = albumCover;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public void setAuthorId(final long authorId) {
        this.authorId = authorId;
    }

    /**
     * Stores the caller's list itself as the replies, not a copy.
     */
    public void setChildren(final List<GalleryComment> children) {
        this.children = children;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setDatetime(final long datetime) {
        this.datetime = datetime;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public void setDowns(final long downs) {
        this.downs = downs;
    }

    public void setHasAdminBadge(final boolean hasAdminBadge) {
        this.hasAdminBadge = hasAdminBadge;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setOnAlbum(final boolean onAlbum) {
        this.onAlbum = onAlbum;
    }

    public void setParentId(final long parentId) {
        this.parentId = parentId;
    }

    public void setPoints(final long points) {
        this.points = points;
    }

    public void setPostId(final String postId) {
        this.postId = postId;
    }

    public void setUps(final long ups) {
        this.ups = ups;
    }

    public void setVote(final String vote) {
        this.vote = vote;
    }
}
