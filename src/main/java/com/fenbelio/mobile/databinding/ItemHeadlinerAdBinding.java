/*
 * Binds the item_headliner_ad layout, whose root is a HeadlinerAdView; bind does no child lookups
 * and stores that one root in both rootView and headliner.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView;

public final class ItemHeadlinerAdBinding implements ViewBinding {
    @NonNull
    private final HeadlinerAdView rootView;

    @NonNull
    public final HeadlinerAdView headliner;

    private ItemHeadlinerAdBinding(@NonNull HeadlinerAdView rootView,
                                   @NonNull HeadlinerAdView headliner) {
        this.rootView = rootView;
        this.headliner = headliner;
    }

    @Override
    @NonNull
    public HeadlinerAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadlinerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadlinerAdBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params; attaching with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.item_headliner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemHeadlinerAdBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView, since the cast below would let it
        // pass.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not a HeadlinerAdView.
        HeadlinerAdView headliner = (HeadlinerAdView) rootView;

        return new ItemHeadlinerAdBinding((HeadlinerAdView) rootView, headliner);
    }
}
