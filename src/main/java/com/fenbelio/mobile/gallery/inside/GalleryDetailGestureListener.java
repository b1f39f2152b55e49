/*
 * Turns gestures on one image row into single-tap, double-tap and long-press callbacks carrying
 * the bound image and its adapter position. A holder creates it with a click listener, feeds it
 * touches through a GestureDetector and calls bind on every rebind so callbacks report the current
 * item.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;

public class GalleryDetailGestureListener extends GestureDetector.SimpleOnGestureListener {

    private GalleryDetailImageClickListener detailImageClickListener;
    private ImageViewModel item;
    private int position;

    public GalleryDetailGestureListener(GalleryDetailImageClickListener imageClickListener) {
        this.detailImageClickListener = imageClickListener;
    }

    /**
     * Must be called before gestures arrive; until then callbacks pass a null item and position 0.
     */
    public void bind(ImageViewModel item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        detailImageClickListener.onImageDoubleClick(item, position);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Required to get onSingleTapConfirmed or onLongPress event
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        detailImageClickListener.onImageLongClick(item, position);
    }

    /**
     * Fires only once the detector rules out a double tap, so a double tap never also reports a
     * single click.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        detailImageClickListener.onImageSingleClick(item, position);
        return true;
    }

    /**
     * Receives single click, double click and long press events on an image.
     */
    public interface GalleryDetailImageClickListener {
        void onImageSingleClick(ImageViewModel item, int position);

        void onImageLongClick(ImageViewModel item, int position);

        void onImageDoubleClick(ImageViewModel item, int position);
    }
}
