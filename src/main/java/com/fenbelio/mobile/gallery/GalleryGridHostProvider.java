/*
 * Gives access to a GalleryGridHost through whatever object implements this.
 */
package com.fenbelio.mobile.gallery;

public interface GalleryGridHostProvider {
    GalleryGridHost getGalleryGridHost();
}
