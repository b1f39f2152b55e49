/*
 * Wraps an inflated post-content image layout so its description text, barrier, two image views
 * and spacer can be reached as typed fields. Both inflate overloads end in bind, which finds each
 * required child by ID and passes them all to the private constructor. The resulting fields are
 * final and fixed at construction. If any required child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

/**
 * A class that holds a reference to item_post_content_image
 */
public final class ItemPostContentImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final Barrier imageBarrier;

    @NonNull
    public final FitWidthImageView imageView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final FitWidthSubsamplingScaleImageView tiledImageView;

    @NonNull
    public static ItemPostContentImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemPostContentImageBinding inflate(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent,
          boolean attachToParent) {
        // Inflation never attaches here; attaching is done by addView below, so with
        // attachToParent true a null parent throws a NullPointerException at that call.
        View root = inflater.inflate(R.layout.item_post_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemPostContentImageBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull AppCompatTextView descriptionTextView,
          @NonNull Barrier imageBarrier,
          @NonNull FitWidthImageView imageView,
          @NonNull Space spacer,
          @NonNull FitWidthSubsamplingScaleImageView tiledImageView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.imageBarrier = imageBarrier;
        this.imageView = imageView;
        this.spacer = spacer;
        this.tiledImageView = tiledImageView;
    }

    @NonNull
    public static ItemPostContentImageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID it is about to look up before searching. When a lookup returns
        // null, control leaves this labeled block with that ID still in place, so the error below
        // names exactly the first missing view. Lookups run in a fixed order, and the binding is
        // returned only when all five are found.
        missingId: {
            id = R.id.description_text_view;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
            if (descriptionTextView != null) {
                id = R.id.image_barrier;
                Barrier imageBarrier = ViewBindings.findChildViewById(rootView, R.id.image_barrier);
                if (imageBarrier != null) {
                    id = R.id.image_view;
                    FitWidthImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
                    if (imageView != null) {
                        id = R.id.spacer;
                        Space spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
                        if (spacer != null) {
                            id = R.id.tiled_image_view;
                            FitWidthSubsamplingScaleImageView tiledImageView = ViewBindings.findChildViewById(rootView, R.id.tiled_image_view);
                            if (tiledImageView != null) {
                                // The root is cast without a check, so binding a view whose root
                                // is not a ConstraintLayout fails here with a ClassCastException.
                                return new ItemPostContentImageBinding((ConstraintLayout) rootView, descriptionTextView, imageBarrier, imageView, spacer, tiledImageView);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
