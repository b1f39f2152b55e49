/*
 * Wraps a layout whose root is a FrameLayout and references none of its children, so the binding
 * holds only the root. inflate routes the inflated view through bind, which checks the root for
 * null and casts it. The cast throws ClassCastException if the root is not a FrameLayout.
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

public final class ItemPostContentUnknownBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ItemPostContentUnknownBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostContentUnknownBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attachment is done by hand after inflation, so attachToParent true needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.item_post_content_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemPostContentUnknownBinding(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemPostContentUnknownBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemPostContentUnknownBinding((FrameLayout) rootView);
    }
}
