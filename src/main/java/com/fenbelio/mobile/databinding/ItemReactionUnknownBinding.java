/*
 * Wraps the item_reaction_unknown layout as a plain View root with no typed children, so bind
 * accepts any view type and rejects only null.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemReactionUnknownBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static ItemReactionUnknownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemReactionUnknownBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is not attached during inflation, so the returned view is the item root;
        // attachToParent adds it afterwards.
        View inflate = layoutInflater.inflate(R.layout.item_reaction_unknown, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemReactionUnknownBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ItemReactionUnknownBinding bind(@NonNull View view) {
        // No cast is made here, so no ClassCastException can occur. Null still throws a
        // NullPointerException with the message rootView.
        if (view != null) {
            return new ItemReactionUnknownBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
