/*
 * Binds the item_headliner_close_ad_view layout, which is a single ImageView; bind casts the root
 * and stores it as both rootView and icClose, so there are no children to look up.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemHeadlinerCloseAdViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView icClose;

    private ItemHeadlinerCloseAdViewBinding(@NonNull ImageView rootView,
                                            @NonNull ImageView icClose) {
        this.rootView = rootView;
        this.icClose = icClose;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadlinerCloseAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadlinerCloseAdViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so only layout params come from the parent; attachToParent true with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_headliner_close_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemHeadlinerCloseAdViewBinding bind(@NonNull View rootView) {
        // A null view is rejected here because the cast below would let it through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView.
        ImageView icClose = (ImageView) rootView;

        return new ItemHeadlinerCloseAdViewBinding((ImageView) rootView, icClose);
    }
}
