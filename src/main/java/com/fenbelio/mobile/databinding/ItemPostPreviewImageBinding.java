/*
 * Binds the post preview image layout: an EditText and a FitWidthSubsamplingScaleImageView under a
 * ConstraintLayout root. The inflate overloads inflate R.layout.item_post_preview_image and pass
 * the root to bind, which finds both children or throws naming the first missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

public final class ItemPostPreviewImageBinding implements ViewBinding {

    @NonNull
    public final EditText descriptionEditText;

    @NonNull
    public final FitWidthSubsamplingScaleImageView imageView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ItemPostPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that bind receives the layout root and not the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_post_preview_image, parent, false);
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

    private ItemPostPreviewImageBinding(@NonNull ConstraintLayout rootView, @NonNull EditText descriptionEditText, @NonNull FitWidthSubsamplingScaleImageView imageView) {
        this.rootView = rootView;
        this.descriptionEditText = descriptionEditText;
        this.imageView = imageView;
    }

    @NonNull
    public static ItemPostPreviewImageBinding bind(@NonNull View rootView) {
        // description_edit_text is checked first, so if both children are missing, the error names
        // it rather than image_view.
        int i = R.id.description_edit_text;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.description_edit_text);
        if (editText != null) {
            i = R.id.image_view;
            // A view with this id that is not a FitWidthSubsamplingScaleImageView fails this cast
            // with ClassCastException, not with the missing-view error.
            FitWidthSubsamplingScaleImageView fitWidthSubsamplingScaleImageView = (FitWidthSubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (fitWidthSubsamplingScaleImageView != null) {
                // The root is cast only once both children exist.
                return new ItemPostPreviewImageBinding((ConstraintLayout) rootView, editText, fitWidthSubsamplingScaleImageView);
            }
        }
        // i holds the id whose lookup returned null, for example R.id.image_view when only the
        // image is missing.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
