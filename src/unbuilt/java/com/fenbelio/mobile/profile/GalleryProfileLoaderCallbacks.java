package com.fenbelio.mobile.profile;

import android.os.Bundle;
import android.support.v4.a.p;
import android.support.v4.app.LoaderManager;

import com.fenbelio.mobile.model.GalleryProfile;

/**
 * Callbacks with empty bodies; MyGalleryProfileCallbacks overrides onLoadFinished only and
 * inherits the rest.
 */
public class GalleryProfileLoaderCallbacks implements LoaderManager.LoaderCallbacks<GalleryProfile> {
    @Override
    public p<GalleryProfile> onCreateLoader(final int id, final Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(final p<GalleryProfile> loader, final GalleryProfile data) {

    }

    @Override
    public void onLoaderReset(final p<GalleryProfile> loader) {

    }
}
