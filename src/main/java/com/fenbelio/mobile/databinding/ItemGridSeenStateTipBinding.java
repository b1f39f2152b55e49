/*
 * Binds the item_grid_seen_state_tip layout, a ConstraintLayout root holding a dismiss image view
 * and a tip text view. bind looks up both children under the given root, in that order, and only
 * then casts the root; inflate routes the freshly built root through the same bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemGridSeenStateTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dismissButtonImageView;

    @NonNull
    public final AppCompatTextView tipTextView;

    private ItemGridSeenStateTipBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView dismissButtonImageView, @NonNull AppCompatTextView tipTextView) {
        this.rootView = rootView;
        this.dismissButtonImageView = dismissButtonImageView;
        this.tipTextView = tipTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridSeenStateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridSeenStateTipBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so only layout params come from the parent; attaching with a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_grid_seen_state_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGridSeenStateTipBinding bind(@NonNull View view) {
        int id;
        // id tracks the lookup in progress; with dismiss_button_image_view present and
        // tip_text_view absent, the break leaves tip_text_view in id and the exception message
        // ends with its full resource name.
        missingId:
        {
            id = R.id.dismiss_button_image_view;
            AppCompatImageView dismissButtonImageView = ViewBindings.findChildViewById(view, id);
            if (dismissButtonImageView == null) {
                break missingId;
            }

            id = R.id.tip_text_view;
            AppCompatTextView tipTextView = ViewBindings.findChildViewById(view, id);
            if (tipTextView == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a missing child is reported before a root
            // of the wrong type would raise ClassCastException.
            return new ItemGridSeenStateTipBinding((ConstraintLayout) view, dismissButtonImageView,
                    tipTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
