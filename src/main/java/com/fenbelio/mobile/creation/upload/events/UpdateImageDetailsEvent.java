/*
 * Mutable holder of one image's database id, image hash, delete hash, title, description and local
 * album id, copied from the constructor arguments with no checks.
 */
package com.fenbelio.mobile.creation.upload.events;

public class UpdateImageDetailsEvent {
    public String dbId;
    public String imageHash;
    public String deleteHash;
    public String title;
    public String description;
    public String localAlbumId;

    public UpdateImageDetailsEvent(String dbId, String imageHash, String deleteHash, String title, String description, String localAlbumId) {
        this.dbId = dbId;
        this.imageHash = imageHash;
        this.deleteHash = deleteHash;
        this.title = title;
        this.description = description;
        this.localAlbumId = localAlbumId;
    }
}
