/*
 * Binds the single-tag preview layout, a ConstraintLayout root with one AppCompatTextView. inflate
 * inflates R.layout.item_post_preview_tag and passes the root to bind, which fails with the text
 * view's resource name if it is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostPreviewTagBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tagTextView;

    @NonNull
    public static ItemPostPreviewTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostPreviewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches on request, so bind always gets
        // the layout root.
        View root = inflater.inflate(R.layout.item_post_preview_tag, parent, false);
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

    private ItemPostPreviewTagBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tagTextView) {
        this.rootView = rootView;
        this.tagTextView = tagTextView;
    }

    @NonNull
    public static ItemPostPreviewTagBinding bind(@NonNull View rootView) {
        // With only one child to find, no running id variable is needed, and the error names
        // tag_text_view directly.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tag_text_view);
        if (appCompatTextView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tag_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the lookup, so a missing tag_text_view is reported before a root of
        // the wrong type would raise ClassCastException.
        return new ItemPostPreviewTagBinding((ConstraintLayout) rootView, appCompatTextView);
    }
}
