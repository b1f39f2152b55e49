/*
 * Do-nothing callbacks for a GalleryProfile loader, so subclasses override only what they need.
 */
package com.fenbelio.mobile.profile;

import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;

import com.fenbelio.mobile.common.model.GalleryProfile;

public class GalleryProfileLoaderCallbacks implements LoaderManager.LoaderCallbacks<GalleryProfile> {
    @Override
    public Loader<GalleryProfile> onCreateLoader(final int id, final Bundle args) {
        // Returns null; the one subclass shown overrides only onLoadFinished and is registered
        // with the parent fragment, not with a loader manager.
        return null;
    }

    @Override
    public void onLoadFinished(final Loader<GalleryProfile> loader, final GalleryProfile data) {

    }

    @Override
    public void onLoaderReset(final Loader<GalleryProfile> loader) {

    }
}
