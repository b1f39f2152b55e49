/*
 * Binds the item_header_space layout: a FrameLayout root with a timer group (container, icon,
 * text) and a title view of type SpacesHeaderItemTextView. inflate builds the layout and hands the
 * root to bind, which casts the root first and then finds four children in a fixed order, stopping
 * at the first missing one. spacesHeaderItemContainer and rootView end up as the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.SpacesHeaderItemTextView;

public final class ItemHeaderSpaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout spacesHeaderItemContainer;

    @NonNull
    public final ConstraintLayout timerContainer;

    @NonNull
    public final AppCompatImageView timerImageView;

    @NonNull
    public final AppCompatTextView timerTextView;

    @NonNull
    public final SpacesHeaderItemTextView titleTextView;

    private ItemHeaderSpaceBinding(@NonNull FrameLayout rootView,
                                   @NonNull FrameLayout spacesHeaderItemContainer,
                                   @NonNull ConstraintLayout timerContainer,
                                   @NonNull AppCompatImageView timerImageView,
                                   @NonNull AppCompatTextView timerTextView,
                                   @NonNull SpacesHeaderItemTextView titleTextView) {
        this.rootView = rootView;
        this.spacesHeaderItemContainer = spacesHeaderItemContainer;
        this.timerContainer = timerContainer;
        this.timerImageView = timerImageView;
        this.timerTextView = timerTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; attachToParent
        // true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_header_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemHeaderSpaceBinding bind(@NonNull View view) {
        int id;
        // Each assignment to id comes before its lookup, so the message names the first child
        // absent in the order timer_container, timer_image_view, timer_text_view, title_text_view;
        // if the first three exist but title_text_view does not, title_text_view is reported.
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException instead of a missing-ID error.
            FrameLayout spacesHeaderItemContainer = (FrameLayout) view;

            id = R.id.timer_container;
            ConstraintLayout timerContainer = ViewBindings.findChildViewById(view, id);
            if (timerContainer == null) {
                break missingId;
            }

            id = R.id.timer_image_view;
            AppCompatImageView timerImageView = ViewBindings.findChildViewById(view, id);
            if (timerImageView == null) {
                break missingId;
            }

            id = R.id.timer_text_view;
            AppCompatTextView timerTextView = ViewBindings.findChildViewById(view, id);
            if (timerTextView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            // The lookup result is cast to the variable's type, so a view with this id but of
            // another class fails with ClassCastException here, not with the missing-ID error.
            SpacesHeaderItemTextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ItemHeaderSpaceBinding((FrameLayout) view, spacesHeaderItemContainer,
                    timerContainer, timerImageView, timerTextView, titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
