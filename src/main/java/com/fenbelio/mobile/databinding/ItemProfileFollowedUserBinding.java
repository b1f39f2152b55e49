/*
 * Binds the item_profile_followed_user layout, a FrameLayout holding an avatar image, a FollowView
 * and a username text. inflate builds the tree, optionally adds it to the parent, and passes it to
 * bind, which resolves all three children or throws. The resulting binding keeps those views in
 * final fields for the caller to fill.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;

public final class ItemProfileFollowedUserBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatarIv;
    @NonNull
    public final FollowView followButton;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView usernameTv;

    @NonNull
    public static ItemProfileFollowedUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileFollowedUserBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_profile_followed_user, viewGroup, false);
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

    private ItemProfileFollowedUserBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView,
            @NonNull FollowView followView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.avatarIv = appCompatImageView;
        this.followButton = followView;
        this.usernameTv = textView;
    }

    @NonNull
    public static ItemProfileFollowedUserBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so the error names the first missing
        // child. For example, if avatarIv is found but followButton is not, i is R.id.followButton
        // when the exception is built.
        int i = R.id.avatarIv;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.avatarIv);
        if (appCompatImageView != null) {
            i = R.id.followButton;
            FollowView followView = (FollowView) ViewBindings.findChildViewById(view, R.id.followButton);
            if (followView != null) {
                i = R.id.usernameTv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.usernameTv);
                if (textView != null) {
                    // This is reached only when all three lookups succeed. The root must be a
                    // FrameLayout or the cast throws.
                    return new ItemProfileFollowedUserBinding((FrameLayout) view, appCompatImageView, followView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
