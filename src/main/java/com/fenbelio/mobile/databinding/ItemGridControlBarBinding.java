/*
 * Binds the item_grid_control_bar layout: a FrameLayout root containing an image view and a text
 * view. inflate creates the layout and passes its root to bind, which finds content_control and
 * then tv_sort under that root and throws on the first one missing. galleryControlsContainer is
 * the root itself.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemGridControlBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView contentControl;

    @NonNull
    public final FrameLayout galleryControlsContainer;

    @NonNull
    public final AppCompatTextView tvSort;

    private ItemGridControlBarBinding(@NonNull FrameLayout rootView,
                                      @NonNull AppCompatImageView contentControl, @NonNull FrameLayout galleryControlsContainer,
                                      @NonNull AppCompatTextView tvSort) {
        this.rootView = rootView;
        this.contentControl = contentControl;
        this.galleryControlsContainer = galleryControlsContainer;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridControlBarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so only layout params come from the parent; attachToParent true
        // requires a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_grid_control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGridControlBarBinding bind(@NonNull View view) {
        int id;
        // Only two lookups set id, so the exception names content_control when the image view is
        // absent, and names tv_sort only when content_control was found but tv_sort was not.
        missingId:
        {
            id = R.id.content_control;
            AppCompatImageView contentControl = ViewBindings.findChildViewById(view, id);
            if (contentControl == null) {
                break missingId;
            }

            // No lookup here: the container field is the root cast to FrameLayout, so a root of
            // another type throws ClassCastException before tv_sort is looked up.
            FrameLayout galleryControlsContainer = (FrameLayout) view;

            id = R.id.tv_sort;
            AppCompatTextView tvSort = ViewBindings.findChildViewById(view, id);
            if (tvSort == null) {
                break missingId;
            }

            return new ItemGridControlBarBinding((FrameLayout) view, contentControl,
                    galleryControlsContainer, tvSort);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
