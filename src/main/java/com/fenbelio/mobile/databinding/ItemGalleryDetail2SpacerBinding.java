/*
 * Wraps the root of the item_gallery_detail2_spacer layout; the binding exposes only that root
 * view and looks up no children.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemGalleryDetail2SpacerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemGalleryDetail2SpacerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryDetail2SpacerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryDetail2SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; with
        // attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_gallery_detail2_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGalleryDetail2SpacerBinding bind(@NonNull View rootView) {
        // This is the only check bind makes, since no child lookup follows that would fail on a
        // null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemGalleryDetail2SpacerBinding(rootView);
    }
}
