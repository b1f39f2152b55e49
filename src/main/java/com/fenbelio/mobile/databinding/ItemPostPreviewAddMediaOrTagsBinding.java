/*
 * Binds a post preview layout whose ConstraintLayout root holds two RoundedCornersConstraintLayout
 * containers. inflate builds R.layout.item_post_preview_add_media_or_tags and hands the root to
 * bind. bind looks up both containers in order and, if either is absent, throws with the resource
 * name of the first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;

public final class ItemPostPreviewAddMediaOrTagsBinding implements ViewBinding {

    @NonNull
    public final RoundedCornersConstraintLayout addMediaButtonContainer;

    @NonNull
    public final RoundedCornersConstraintLayout addTagButtonContainer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ItemPostPreviewAddMediaOrTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostPreviewAddMediaOrTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_preview_add_media_or_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemPostPreviewAddMediaOrTagsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedCornersConstraintLayout addMediaButtonContainer, @NonNull RoundedCornersConstraintLayout addTagButtonContainer) {
        this.rootView = rootView;
        this.addMediaButtonContainer = addMediaButtonContainer;
        this.addTagButtonContainer = addTagButtonContainer;
    }

    @NonNull
    public static ItemPostPreviewAddMediaOrTagsBinding bind(@NonNull View rootView) {
        // i is set to each id before its lookup so that the throw below names the missing one. If
        // add_media_button_container is absent, add_tag_button_container is never looked up.
        int i = R.id.add_media_button_container;
        RoundedCornersConstraintLayout roundedCornersConstraintLayout = (RoundedCornersConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.add_media_button_container);
        if (roundedCornersConstraintLayout != null) {
            i = R.id.add_tag_button_container;
            RoundedCornersConstraintLayout roundedCornersConstraintLayout2 = (RoundedCornersConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.add_tag_button_container);
            if (roundedCornersConstraintLayout2 != null) {
                // The root is cast to ConstraintLayout only after both children are found, so a
                // missing child is reported before a root of the wrong type would raise
                // ClassCastException.
                return new ItemPostPreviewAddMediaOrTagsBinding((ConstraintLayout) rootView, roundedCornersConstraintLayout, roundedCornersConstraintLayout2);
            }
        }
        // For example, a missing tag container gives "Missing required view with ID:
        // <package>:id/add_tag_button_container".
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
