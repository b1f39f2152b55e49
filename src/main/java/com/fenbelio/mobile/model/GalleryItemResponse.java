package com.fenbelio.mobile.model;

/**
 * The API's answer to a gallery submission: the submitted post, when the server returns it.
 */
public class GalleryItemResponse {

    private GalleryItem data;

    private boolean success;

    private int status;

    public GalleryItem getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
