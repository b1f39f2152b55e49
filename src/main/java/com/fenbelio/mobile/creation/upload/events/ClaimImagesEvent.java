/*
 * Plain holder of one public local album id, set by the constructor.
 */
package com.fenbelio.mobile.creation.upload.events;

public class ClaimImagesEvent {
    public String localAlbumId;

    public ClaimImagesEvent(String localAlbumId) {
        this.localAlbumId = localAlbumId;
    }
}
