/*
 * Public abstract type for a gallery query; create is its only factory and returns the value
 * class, which rejects a null type or sort.
 */
package com.fenbelio.mobile.gallery;

import android.os.Parcelable;

import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;

public abstract class GalleryRequest implements Parcelable {
    public static GalleryRequest create(GalleryType galleryType, GallerySort sort, int page) {
        return new AutoParcel_GalleryRequest(galleryType, sort, page);
    }

    public abstract GalleryType galleryType();
    public abstract GallerySort sort();
    public abstract int page();
}
