/*
 * Wraps one ImageItem as a BaseImageViewModel so it can be handed to gallery detail views.
 */
package com.fenbelio.mobile.gallery.inside.models;

import com.fenbelio.mobile.common.model.ImageItem;

public class ImageViewModel implements BaseImageViewModel {
    private final ImageItem imageItem;

    public ImageViewModel(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }
}
