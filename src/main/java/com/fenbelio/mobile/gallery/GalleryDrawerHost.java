/*
 * Host contract that takes section choices and returns the current gallery section and its
 * activity.
 */
package com.fenbelio.mobile.gallery;

import android.support.v7.app.AppCompatActivity;

public interface GalleryDrawerHost {
    void onSectionSelected(GallerySection mGallerySection);

    GallerySection getGallerySection();

    AppCompatActivity getActivity();
}
