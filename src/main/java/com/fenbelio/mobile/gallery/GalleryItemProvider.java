/*
 * Contract for a paged store of gallery items. Callers read, count, search and update the held
 * items, read the current page and refresh the access time. Pages load as Rx observables that emit
 * lists of items.
 */
package com.fenbelio.mobile.gallery;

import com.fenbelio.mobile.model.GalleryItem;

import java.util.List;

import rx.Observable;

public interface GalleryItemProvider {
    /**
     * So we can clean up async, unsubscribable ops
     */
    void cleanup();

    List<GalleryItem> getItems();

    int size();

    int indexOfId(String id);

    boolean hasItems();

    void clear();

    int getPage();

    void updateLastAccessTime();

    void updateItem(int position, GalleryItem galleryItem);

    Observable<List<GalleryItem>> loadGalleryPage(GalleryRequest request);

    Observable<List<GalleryItem>> loadGalleryPage(GalleryRequest request, boolean newPostsReload);

}
