/*
 * Binds the item_profile_bio layout. inflate builds the view tree and hands its root to bind,
 * which finds the required bio text view and wraps both in a holder with final fields; getRoot
 * returns the root ConstraintLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemProfileBioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bio;

    @NonNull
    public static ItemProfileBioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileBioBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflated root gets layout params that match it.
        // Attaching is left to the flag below, so the view is not added twice.
        View inflate = layoutInflater.inflate(R.layout.item_profile_bio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemProfileBioBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.bio = textView;
    }

    @NonNull
    public static ItemProfileBioBinding bind(@NonNull View view) {
        // If no bio view is found, the call throws a NullPointerException naming that id instead
        // of returning a partial binding. A root that is not a ConstraintLayout fails the cast
        // instead.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bio);
        if (textView != null) {
            return new ItemProfileBioBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bio)));
    }
}
