/*
 * Binds the tag list preview layout: an intro AppCompatTextView and a RecyclerView under a
 * ConstraintLayout root. inflate inflates R.layout.item_post_preview_tags and hands the root to
 * bind, which looks up intro_tags and then tags_recycler_view and throws naming the first one
 * missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostPreviewTagsBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView introTags;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public static ItemPostPreviewTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostPreviewTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that bind gets the inflated root; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_post_preview_tags, parent, false);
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

    private ItemPostPreviewTagsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView introTags, @NonNull RecyclerView tagsRecyclerView) {
        this.rootView = rootView;
        this.introTags = introTags;
        this.tagsRecyclerView = tagsRecyclerView;
    }

    @NonNull
    public static ItemPostPreviewTagsBinding bind(@NonNull View rootView) {
        // i follows the current lookup so the shared throw can name it. If intro_tags is missing,
        // tags_recycler_view is never searched.
        int i = R.id.intro_tags;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.intro_tags);
        if (appCompatTextView != null) {
            i = R.id.tags_recycler_view;
            // This field is typed as plain RecyclerView, so any RecyclerView subclass with this id
            // passes the cast.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tags_recycler_view);
            if (recyclerView != null) {
                // The root is cast to ConstraintLayout only after both children are found.
                return new ItemPostPreviewTagsBinding((ConstraintLayout) rootView, appCompatTextView, recyclerView);
            }
        }
        // For example, with only the list missing the message is "Missing required view with ID:
        // <package>:id/tags_recycler_view".
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
