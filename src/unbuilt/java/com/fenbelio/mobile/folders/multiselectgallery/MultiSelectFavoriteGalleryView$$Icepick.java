/*
 * Writes the view's @State fields into a Bundle layered on the parent view state, and reads them
 * back. These fields are the grid layout state, the folder name and id, the adding-mode flag and
 * the initialized flag. save lets the superclass save first, then wraps the parent state in a
 * bundle and writes each field under its own name. restore reads the same five keys, then hands
 * the parent state to the superclass and returns it.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MultiSelectFavoriteGalleryView$$Icepick<T extends MultiSelectFavoriteGalleryView> extends Injector.View<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper H = new Injector.Helper(
            "com.fenbelio.mobile.folders.multiselectgallery.MultiSelectFavoriteGalleryView$$Icepick.", BUNDLERS);

    @Override
    public Parcelable restore(T target, Parcelable state) {
        Bundle bundle = (Bundle) state;
        // Key strings here must match those written in save; renaming one side alone leaves that
        // field at its default after restore.
        target.layoutManagerState = H.getParcelable(bundle, "layoutManagerState");
        target.folderName = H.getString(bundle, "folderName");
        target.folderId = H.getString(bundle, "folderId");
        target.isAddingToFolder = H.getBoolean(bundle, "isAddingToFolder");
        target.isInitialized = H.getBoolean(bundle, "isInitialized");
        Parcelable parent = H.getParent(bundle);
        super.restore(target, parent);
        return parent;
    }

    @Override
    public Parcelable save(T target, Parcelable state) {
        super.save(target, state);
        Bundle bundle = H.putParent(state);
        H.putParcelable(bundle, "layoutManagerState", target.layoutManagerState);
        H.putString(bundle, "folderName", target.folderName);
        H.putString(bundle, "folderId", target.folderId);
        H.putBoolean(bundle, "isAddingToFolder", target.isAddingToFolder);
        H.putBoolean(bundle, "isInitialized", target.isInitialized);
        return bundle;
    }
}
