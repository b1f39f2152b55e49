/*
 * Wraps a layout whose root is a ClickFilterFrameLayout and exposes it twice: as the root from
 * getRoot and as the public field rootFrame. bind checks the view for null and casts it to that
 * type, so both fields point at the same object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.touch.ClickFilterFrameLayout;

public final class ItemPostDetailApplovinAdBinding implements ViewBinding {
    @NonNull
    private final ClickFilterFrameLayout rootView;

    @NonNull
    public final ClickFilterFrameLayout rootFrame;

    @NonNull
    public static ItemPostDetailApplovinAdBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostDetailApplovinAdBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_post_detail_applovin_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ClickFilterFrameLayout getRoot() {
        return rootView;
    }

    private ItemPostDetailApplovinAdBinding(@NonNull final ClickFilterFrameLayout rootView,
            @NonNull final ClickFilterFrameLayout rootFrame) {
        this.rootView = rootView;
        // rootFrame is the same instance as rootView, so changes through either reference affect
        // the one root view.
        this.rootFrame = rootFrame;
    }

    @NonNull
    public static ItemPostDetailApplovinAdBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same cast of rootView, and a root of another type throws
        // ClassCastException here.
        return new ItemPostDetailApplovinAdBinding((ClickFilterFrameLayout) rootView, (ClickFilterFrameLayout) rootView);
    }
}
