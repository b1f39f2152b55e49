/*
 * Listens to the parent's logged-in submission count loader and copies each non-null count into
 * the owning fragment's total. While the fragment is the visible tab, it also refreshes the
 * parent's count label. The fragment registers it in onAttach, for the user's own profile, and
 * removes it in onDetach.
 */
package com.fenbelio.mobile.profile;

import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;

class ProfileSubmissionsFragment$MyLoggedInSubmissionsCountCallbacks implements LoaderManager.LoaderCallbacks<Integer> {
    final ProfileSubmissionsFragment fragment;

    ProfileSubmissionsFragment$MyLoggedInSubmissionsCountCallbacks(ProfileSubmissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer data) {
        if (data != null) {
            // Overwrites any total taken from the gallery profile; the int count is widened into
            // the long field.
            fragment.mTotalPosts = (long) data.intValue();
            if (fragment.getUserVisibleHint()) {
                ((ProfileFragment) fragment.getParentFragment()).setTabItemCountTextAndSpinnerAdapter(fragment.getResources().getQuantityString(2131820548, (int) fragment.mTotalPosts, new Object[]{Long.valueOf(fragment.mTotalPosts)}), null);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Integer> loader) {
    }
}
