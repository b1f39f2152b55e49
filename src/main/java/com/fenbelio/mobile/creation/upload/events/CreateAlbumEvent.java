/*
 * Immutable holder of an album id, a hidden flag and a title, each final and set once by the
 * constructor.
 */
package com.fenbelio.mobile.creation.upload.events;

public class CreateAlbumEvent {
    public final String albumId;
    public final boolean isHidden;
    public final String title;

    public CreateAlbumEvent(String albumId, boolean isHidden, String title) {
        this.albumId = albumId;
        this.isHidden = isHidden;
        this.title = title;
    }
}
