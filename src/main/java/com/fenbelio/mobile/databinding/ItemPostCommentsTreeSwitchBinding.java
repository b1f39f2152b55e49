/*
 * Wraps an inflated item layout and holds typed references to its title and subtitle text views,
 * so callers reach them without repeated lookups. Callers get an instance either by inflating the
 * layout through one of the inflate overloads or by passing an already inflated view to bind. Both
 * routes end in bind, which resolves every child, while the private constructor only stores what
 * bind found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostCommentsTreeSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static ItemPostCommentsTreeSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostCommentsTreeSwitchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so a null parent with attachToParent true fails at
        // addView.
        final View root = inflater.inflate(R.layout.item_post_comments_tree_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemPostCommentsTreeSwitchBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView tvSubTitle, @NonNull final AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPostCommentsTreeSwitchBinding bind(@NonNull final View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tvSubTitle;
            final AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view handed to bind is not a
            // ConstraintLayout.
            return new ItemPostCommentsTreeSwitchBinding((ConstraintLayout) rootView, tvSubTitle, tvTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
