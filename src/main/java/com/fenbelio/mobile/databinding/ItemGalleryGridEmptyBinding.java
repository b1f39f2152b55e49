/*
 * Binds the item_gallery_grid_empty layout, whose root is itself a GalleryGridEmptyStateView, so
 * the binding needs no child lookups. Both fields hold that single root object, one through the
 * ViewBinding getRoot contract and one as a public field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.grid.GalleryGridEmptyStateView;

public final class ItemGalleryGridEmptyBinding implements ViewBinding {
    @NonNull
    private final GalleryGridEmptyStateView rootView;

    @NonNull
    public final GalleryGridEmptyStateView rootGalleryGridEmptyLayout;

    private ItemGalleryGridEmptyBinding(@NonNull GalleryGridEmptyStateView rootView,
                                        @NonNull GalleryGridEmptyStateView rootGalleryGridEmptyLayout) {
        this.rootView = rootView;
        this.rootGalleryGridEmptyLayout = rootGalleryGridEmptyLayout;
    }

    @Override
    @NonNull
    public GalleryGridEmptyStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryGridEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryGridEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout params come from the parent; attaching with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.item_gallery_grid_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGalleryGridEmptyBinding bind(@NonNull View rootView) {
        // This check is needed because the only other work is a cast, and a cast lets a null view
        // through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a GalleryGridEmptyStateView.
        GalleryGridEmptyStateView rootGalleryGridEmptyLayout = (GalleryGridEmptyStateView) rootView;

        return new ItemGalleryGridEmptyBinding((GalleryGridEmptyStateView) rootView, rootGalleryGridEmptyLayout);
    }
}
