/*
 * Binds the item_profile_refresh_followed_users layout, a FrameLayout wrapping a single
 * ImgurLoadingProgressBar exposed as progress. inflate creates the view tree and delegates to
 * bind, which requires the progress bar to be present below the root and throws otherwise.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;

public final class ItemProfileRefreshFollowedUsersBinding implements ViewBinding {
    @NonNull
    public final ImgurLoadingProgressBar progress;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ItemProfileRefreshFollowedUsersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileRefreshFollowedUsersBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Because inflation uses attachToRoot false, it returns the inflated root rather than the
        // parent, and bind needs that root. Attaching is done by hand afterwards.
        View inflate = layoutInflater.inflate(R.layout.item_profile_refresh_followed_users, viewGroup, false);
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

    private ItemProfileRefreshFollowedUsersBinding(@NonNull FrameLayout frameLayout, @NonNull ImgurLoadingProgressBar imgurLoadingProgressBar) {
        this.rootView = frameLayout;
        this.progress = imgurLoadingProgressBar;
    }

    @NonNull
    public static ItemProfileRefreshFollowedUsersBinding bind(@NonNull View view) {
        // With only one required child there is no id tracker. A missing progress bar produces a
        // NullPointerException naming R.id.progress, and a root that is not a FrameLayout fails
        // the cast at construction.
        ImgurLoadingProgressBar imgurLoadingProgressBar = (ImgurLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
        if (imgurLoadingProgressBar != null) {
            return new ItemProfileRefreshFollowedUsersBinding((FrameLayout) view, imgurLoadingProgressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress)));
    }
}
