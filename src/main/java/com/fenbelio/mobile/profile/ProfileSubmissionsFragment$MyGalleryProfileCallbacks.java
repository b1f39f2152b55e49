/*
 * Takes the gallery profile loaded by the parent profile screen and stores it on the owning
 * fragment, then picks the submission total. The total is the parent's logged-in count for the
 * user's own profile and the profile's gallery submission count otherwise. The tab's count label
 * is refreshed only while the fragment is visible. A null result changes nothing.
 */
package com.fenbelio.mobile.profile;

import androidx.loader.content.Loader;

import com.fenbelio.mobile.common.model.GalleryProfile;

class ProfileSubmissionsFragment$MyGalleryProfileCallbacks extends GalleryProfileLoaderCallbacks {
    final ProfileSubmissionsFragment fragment;

    ProfileSubmissionsFragment$MyGalleryProfileCallbacks(ProfileSubmissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<GalleryProfile> loader, GalleryProfile data) {
        if (data != null) {
            fragment.mGalleryProfile = data;
            if (((ProfileFragment) fragment.getParentFragment()).isLoggedInUser()) {
                fragment.mTotalPosts = ((ProfileFragment) fragment.getParentFragment()).getLoggedInSubmissionsCount();
            } else {
                fragment.mTotalPosts = fragment.mGalleryProfile.getTotalGallerySubmissions();
            }
            // Only the visible tab writes into the shared tab header; a hidden tab's count is
            // written later by the fragment's setUserVisibleHint.
            if (fragment.getUserVisibleHint()) {
                ((ProfileFragment) fragment.getParentFragment()).setTabItemCountTextAndSpinnerAdapter(fragment.getResources().getQuantityString(2131820548, (int) fragment.mTotalPosts, new Object[]{Long.valueOf(fragment.mTotalPosts)}), null);
            }
        }
    }
}
