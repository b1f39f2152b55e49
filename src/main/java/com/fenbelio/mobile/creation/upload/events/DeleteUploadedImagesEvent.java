/*
 * Plain holder of one public local album id, set by the constructor.
 */
package com.fenbelio.mobile.creation.upload.events;

public class DeleteUploadedImagesEvent {
    public String localAlbumId;

    public DeleteUploadedImagesEvent(String localAlbumId) {
        this.localAlbumId = localAlbumId;
    }
}
