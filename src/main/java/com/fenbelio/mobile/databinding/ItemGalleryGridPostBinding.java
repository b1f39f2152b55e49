/*
 * Binds the item_gallery_grid_post layout, whose root is a GridPostConstraintLayout. No children
 * are looked up, and rootView and rootGalleryGridPostLayout refer to the same object, so either
 * one reaches the post cell.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostConstraintLayout;

public final class ItemGalleryGridPostBinding implements ViewBinding {
    @NonNull
    private final GridPostConstraintLayout rootView;

    @NonNull
    public final GridPostConstraintLayout rootGalleryGridPostLayout;

    private ItemGalleryGridPostBinding(@NonNull GridPostConstraintLayout rootView,
                                       @NonNull GridPostConstraintLayout rootGalleryGridPostLayout) {
        this.rootView = rootView;
        this.rootGalleryGridPostLayout = rootGalleryGridPostLayout;
    }

    @Override
    @NonNull
    public GridPostConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryGridPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryGridPostBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; attachToParent
        // true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_gallery_grid_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGalleryGridPostBinding bind(@NonNull View rootView) {
        // This check is needed because bind otherwise only casts, and a null would pass through
        // the cast unnoticed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a GridPostConstraintLayout.
        GridPostConstraintLayout rootGalleryGridPostLayout = (GridPostConstraintLayout) rootView;

        return new ItemGalleryGridPostBinding((GridPostConstraintLayout) rootView, rootGalleryGridPostLayout);
    }
}
