/*
 * Plain holder of one public album id, set by the constructor.
 */
package com.fenbelio.mobile.creation.upload.events;

public class AddImageUploadsEvent {
    public String albumId;

    public AddImageUploadsEvent(String albumId) {
        this.albumId = albumId;
    }
}
