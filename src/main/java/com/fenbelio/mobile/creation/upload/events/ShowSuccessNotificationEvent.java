/*
 * Mutable holder of a local album id, an image hash and two flags, anonymous and gallery post,
 * each copied unchanged from the matching constructor argument.
 */
package com.fenbelio.mobile.creation.upload.events;

public class ShowSuccessNotificationEvent {
    public String localAlbumId;
    public String imageHash;
    public boolean isAnonymous;
    public boolean isGalleryPost;

    public ShowSuccessNotificationEvent(String localAlbumId, String imageHash, boolean isAnonymous, boolean isGalleryPost) {
        this.localAlbumId = localAlbumId;
        this.imageHash = imageHash;
        this.isAnonymous = isAnonymous;
        this.isGalleryPost = isGalleryPost;
    }
}
