/*
 * Mutable holder of a post's title, tags, mature flag and local album id. The constructor takes
 * isMature before localAlbumId, unlike the field order.
 */
package com.fenbelio.mobile.creation.upload.events;

public class SubmitToGalleryEvent {
    public String postTitle;
    public String postTags;
    public String localAlbumId;
    public boolean isMature;

    public SubmitToGalleryEvent(String postTitle, String postTags, boolean isMature, String localAlbumId) {
        this.postTitle = postTitle;
        this.postTags = postTags;
        this.localAlbumId = localAlbumId;
        this.isMature = isMature;
    }
}
