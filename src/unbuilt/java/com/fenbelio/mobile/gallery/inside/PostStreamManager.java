package com.fenbelio.mobile.gallery.inside;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps {@link GalleryDetailPresenter} instances by id so they can be
 * looked up and reused.
 */
public class PostStreamManager {

    /**
     * Last id handed out; 0 means none yet.
     */
    private int presenterId;
    private Map<Integer, GalleryDetailPresenter> galleryDetailPresenterMap;

    public PostStreamManager() {
        presenterId = 0;
        galleryDetailPresenterMap = new HashMap<>();
    }

    /**
     * Stores the presenter under the given id
     */
    public void addStream(int presenterId, GalleryDetailPresenter presenter) {
        // An existing presenter under the same id is replaced.
        galleryDetailPresenterMap.put(presenterId, presenter);
    }

    /**
     * Removes all stored presenters and resets the id counter
     */
    public void clearAllStreams() {
        galleryDetailPresenterMap.clear();
        // After a reset, ids start again from 1, so old ids can refer to new presenters.
        presenterId = 0;
    }

    /**
     * Generates PresenterId to identify presenters of gallery detail
     */
    public int generateGalleryDetailId() {
        // Pre-increment, so the first id is 1 and 0 is never returned.
        return ++presenterId;
    }

    public GalleryDetailPresenter getStream(int presenterId) {
        // Returns null for an id that was never added or was cleared.
        return galleryDetailPresenterMap.get(presenterId);
    }
}
