/*
 * Turns a GalleryItemArrayResponse into an Observable that emits its data list once, after
 * optional steps chosen at construction. The steps run in a fixed order. The first drops empty
 * albums into a new list. The second marks gallery items as in the gallery. The third fills in a
 * generated MP4 URL where one is missing. The last two change the items in place and return the
 * same list.
 */
package com.fenbelio.mobile.gallery;

import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.common.web.EndpointConfig;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a {@link GalleryItemArrayResponse} to an observable list of its items.
 */
public class MapGalleryResponseToPosts<T extends Parcelable> implements Function<GalleryItemArrayResponse, Observable<List<T>>> {

    private boolean assumeInGallery;
    private boolean shouldOverrideMp4;
    /**
     * Only the three-argument constructor sets this; the others leave it false.
     */
    private boolean shouldFilterEmpty;

    public MapGalleryResponseToPosts(boolean assumeInGallery) {
        this(assumeInGallery, false);
    }

    public MapGalleryResponseToPosts(boolean assumeInGallery, boolean shouldOverrideMp4) {
        this.assumeInGallery = assumeInGallery;
        this.shouldOverrideMp4 = shouldOverrideMp4;
    }

    public MapGalleryResponseToPosts(boolean assumeInGallery, boolean shouldOverrideMp4, boolean shouldFilterEmpty) {
        this.assumeInGallery = assumeInGallery;
        this.shouldOverrideMp4 = shouldOverrideMp4;
        this.shouldFilterEmpty = shouldFilterEmpty;
    }

    @Override
    public Observable<List<T>> apply(GalleryItemArrayResponse response) {
        // The cast is unchecked; every later step acts only on elements that are GalleryItem
        // instances.
        List<T> items = (List<T>) response.getData();

        if (shouldFilterEmpty) {
            // Filtering runs first, so the later steps modify only the items that survive it.
            items = filterEmptyAlbums(items);
        }

        if (assumeInGallery) {
            items = assumeInGallery(items);
        }

        if (shouldOverrideMp4) {
            items = overrideMp4(items);
        }

        return Observable.just(items);
    }

    /**
     * Declares its own T, separate from the class's T; returns the same list it receives, and null
     * passes straight through.
     */
    private <T extends Parcelable> List<T> assumeInGallery(List<T> items) {
        if (items != null) {
            for (T item : items) {
                if (item instanceof GalleryItem) {
                    ((GalleryItem) item).setInGallery(true);
                }
            }
        }
        return items;
    }

    /**
     * Builds a new list holding only GalleryItem elements that are not empty albums. For example,
     * [image, album with 0 images, album with 3] becomes [image, album with 3].
     */
    private List<T> filterEmptyAlbums(List<T> galleryItemArrayResponse) {
        final List<T> filtered = new ArrayList<>();

        galleryItemArrayResponse.forEach(item -> {
            if (item instanceof GalleryItem) {
                GalleryItem galleryItem = (GalleryItem) item;
                if (!galleryItem.isAlbum() || galleryItem.getImagesCount() != 0) {
                    filtered.add(item);
                }
            }
        });

        return filtered;
    }

    private <T extends Parcelable> List<T> overrideMp4(List<T> items) {
        if (items != null) {
            for (T item : items) {
                if (item instanceof GalleryItem) {
                    GalleryItem galleryItem = (GalleryItem) item;
                    // If we didn't receive an MP4 and the mime type is MP4 or GIF, then we'll generate our own MP4.
                    if (TextUtils.isEmpty(galleryItem.getMp4()) && !TextUtils.isEmpty(galleryItem.getMimeType())) {
                        // Only MP4 and GIF mime types get a generated URL; any other type keeps
                        // its empty MP4.
                        if ("video/mp4".equals(galleryItem.getMimeType())
                                || "image/gif".equals(galleryItem.getMimeType())) {
                            // The URL is built from the item id alone.
                            galleryItem.setMp4(EndpointConfig.getMp4Url(galleryItem.getId()));
                        }
                    }
                }
            }
        }
        return items;
    }
}
