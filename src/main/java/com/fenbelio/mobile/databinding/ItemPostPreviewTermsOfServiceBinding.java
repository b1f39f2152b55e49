/*
 * Binds the terms-of-service preview layout, a ConstraintLayout root holding one
 * AppCompatTextView. inflate inflates R.layout.item_post_preview_terms_of_service and passes the
 * root to bind, which throws with the text view's resource name when it is missing.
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

public final class ItemPostPreviewTermsOfServiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView termsOfServiceTextView;

    @NonNull
    public static ItemPostPreviewTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostPreviewTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root for bind,
        // while the parent still supplies layout params; addView attaches only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_post_preview_terms_of_service, parent, false);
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

    private ItemPostPreviewTermsOfServiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView termsOfServiceTextView) {
        this.rootView = rootView;
        this.termsOfServiceTextView = termsOfServiceTextView;
    }

    @NonNull
    public static ItemPostPreviewTermsOfServiceBinding bind(@NonNull View rootView) {
        // Only one child is looked up, so its id is named directly in the error and no running id
        // variable is kept.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.terms_of_service_text_view);
        if (appCompatTextView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.terms_of_service_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the lookup, so a missing text view is reported before a wrong root
        // type would raise ClassCastException.
        return new ItemPostPreviewTermsOfServiceBinding((ConstraintLayout) rootView, appCompatTextView);
    }
}
