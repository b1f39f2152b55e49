/*
 * Receives the parent's gallery-profile load result and writes it, with its favorites total,
 * straight into the fragment's package-private fields. A null result leaves the fragment
 * untouched.
 */
package com.fenbelio.mobile.profile;

import androidx.loader.content.Loader;

import com.fenbelio.mobile.common.model.GalleryProfile;

/**
 * Updates the favorites count of the fragment once the gallery profile has loaded.
 */
class MyGalleryProfileCallbacks extends GalleryProfileLoaderCallbacks {
    final ProfileGalleryFavoritesFragment fragment;

    MyGalleryProfileCallbacks(ProfileGalleryFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<GalleryProfile> loader, GalleryProfile data) {
        if (data != null) {
            fragment.mGalleryProfile = data;
            fragment.mTotalFavorites = fragment.mGalleryProfile.getTotalGalleryFavorites();

            // A hidden tab is redrawn from mTotalFavorites later, when setUserVisibleHint(true)
            // runs.
            if (fragment.getUserVisibleHint()) {
                fragment.setCountTextAndSpinnerAdapter();
            }
        }
    }
}
