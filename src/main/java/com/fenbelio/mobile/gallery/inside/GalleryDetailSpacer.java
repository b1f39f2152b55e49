/*
 * Immutable list item carrying the pixel height of a blank spacer row.
 */
package com.fenbelio.mobile.gallery.inside;

public class GalleryDetailSpacer {

    private final int heightPx;

    public GalleryDetailSpacer(int heightPx) {
        this.heightPx = heightPx;
    }

    public int getHeightPx() {
        return heightPx;
    }
}
