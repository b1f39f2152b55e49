/*
 * Binds the item_reorder_media_title_header layout, a FrameLayout holding a titleTextView. inflate
 * builds the tree and passes it to bind, which requires the title text view below the root and
 * wraps both in the binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemReorderMediaTitleHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public static ItemReorderMediaTitleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemReorderMediaTitleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent decides afterwards whether the
        // item is added, and the inflated root, not the parent, is what reaches bind.
        View inflate = layoutInflater.inflate(R.layout.item_reorder_media_title_header, viewGroup, false);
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

    private ItemReorderMediaTitleHeaderBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.titleTextView = textView;
    }

    @NonNull
    public static ItemReorderMediaTitleHeaderBinding bind(@NonNull View view) {
        // A missing titleTextView throws a NullPointerException naming R.id.titleTextView. If the
        // text view is found but the root is not a FrameLayout, the cast fails instead.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
        if (textView != null) {
            return new ItemReorderMediaTitleHeaderBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleTextView)));
    }
}
