/*
 * Wraps the item_profile_tags_loading_indicator layout, whose binding holds only its FrameLayout
 * root with no named children. inflate creates the view, and bind checks and casts it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemProfileTagsLoadingIndicatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ItemProfileTagsLoadingIndicatorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileTagsLoadingIndicatorBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Because attachToRoot is false here, inflate returns the new FrameLayout itself, not the
        // parent, so bind receives the right root even when attachToParent adds it afterwards.
        View inflate = layoutInflater.inflate(R.layout.item_profile_tags_loading_indicator, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ItemProfileTagsLoadingIndicatorBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @NonNull
    public static ItemProfileTagsLoadingIndicatorBinding bind(@NonNull View view) {
        // Null input throws a NullPointerException with the message rootView; a view that is not a
        // FrameLayout throws ClassCastException.
        if (view != null) {
            return new ItemProfileTagsLoadingIndicatorBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
