/*
 * A list fragment on the older support library that registers itself as the loader callbacks for
 * ProfileItem arrays.
 */
package com.fenbelio.mobile.profile;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;

import com.fenbelio.mobile.model.ProfileItem;

public class ProfileOverviewFragment extends ListFragment implements LoaderManager.LoaderCallbacks<ProfileItem[]> {

    /**
     * Factory method.
     *
     * @return {@code ProfileOverviewFragment}.
     */
    public static ProfileOverviewFragment newInstance() {
        return new ProfileOverviewFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses loader id 0 with null arguments. LoaderManager calls onCreateLoader only if no
        // loader with that id exists yet.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public android.support.v4.content.Loader<ProfileItem[]> onCreateLoader(int id, Bundle bundle) {
        return null;
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<ProfileItem[]> loader, ProfileItem[] data) {

    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<ProfileItem[]> loader) {

    }

}
