/*
 * Wraps the item_profile_comment layout, whose root is itself a ProfileCommentItemView, so the
 * binding holds only that root and exposes no child views. inflate creates the tree and delegates
 * to bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.ProfileCommentItemView;

public final class ItemProfileCommentBinding implements ViewBinding {
    @NonNull
    private final ProfileCommentItemView rootView;

    @NonNull
    public static ItemProfileCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileCommentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated against the parent for layout params but not attached here, so the
        // flag below decides whether it joins the parent.
        View inflate = layoutInflater.inflate(R.layout.item_profile_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ProfileCommentItemView getRoot() {
        return this.rootView;
    }

    private ItemProfileCommentBinding(@NonNull ProfileCommentItemView profileCommentItemView) {
        this.rootView = profileCommentItemView;
    }

    @NonNull
    public static ItemProfileCommentBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message rootView. Any other view must
        // be a ProfileCommentItemView or the cast throws.
        if (view != null) {
            return new ItemProfileCommentBinding((ProfileCommentItemView) view);
        }
        throw new NullPointerException("rootView");
    }
}
