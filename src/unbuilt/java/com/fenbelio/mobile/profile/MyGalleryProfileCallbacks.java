package com.fenbelio.mobile.profile;

import android.support.v4.a.p;

import com.fenbelio.mobile.model.GalleryProfile;

/**
 * Updates the favorites count of the fragment once the gallery profile has loaded.
 */
class MyGalleryProfileCallbacks extends GalleryProfileLoaderCallbacks {
    final ProfileGalleryFavoritesFragment fragment;

    MyGalleryProfileCallbacks(ProfileGalleryFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(p<GalleryProfile> loader, GalleryProfile data) {
        // A null profile leaves the count as it was. The count text is refreshed only while the
        // tab is visible; otherwise setUserVisibleHint shows it when the tab becomes visible.
        if (data != null) {
            fragment.mGalleryProfile = data;
            fragment.mTotalFavorites = fragment.mGalleryProfile.getTotal_gallery_favorites();

            if (fragment.getUserVisibleHint()) {
                fragment.setCountTextAndSpinnerAdapter();
            }
        }
    }
}
