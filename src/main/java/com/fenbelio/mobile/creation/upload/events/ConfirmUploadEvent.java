/*
 * Mutable holder of a post's title and tags, an album id and three flags for anonymous, gallery
 * and mature posting. The constructor copies its six arguments in field order.
 */
package com.fenbelio.mobile.creation.upload.events;

public class ConfirmUploadEvent {
    public String postTitle;
    public String postTags;
    public String albumId;
    public boolean isAnonymous;
    public boolean isGalleryPost;
    public boolean isMature;

    public ConfirmUploadEvent(String postTitle, String postTags, String albumId, boolean isAnonymous, boolean isGalleryPost, boolean isMature) {
        this.postTitle = postTitle;
        this.postTags = postTags;
        this.albumId = albumId;
        this.isAnonymous = isAnonymous;
        this.isGalleryPost = isGalleryPost;
        this.isMature = isMature;
    }
}
