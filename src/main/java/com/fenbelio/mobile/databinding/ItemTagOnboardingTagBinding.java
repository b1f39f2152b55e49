/*
 * Binds the tag onboarding item layout, whose root is a SubItemThumbnailFeedView, to typed
 * references for its follow button, image and two text views. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or pass an already inflated root straight to
 * bind. bind resolves each child once and stops at the first missing one, so a returned binding
 * holds all five views non-null.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;

public final class ItemTagOnboardingTagBinding implements ViewBinding {
    @NonNull
    private final SubItemThumbnailFeedView rootView;

    @NonNull
    public final FollowView followButton;

    @NonNull
    public final AppCompatImageView imageview;

    @NonNull
    public final TextView numberOfPostsTv;

    @NonNull
    public final TextView tagnameTv;

    /**
     * Same object as the root: bind fills it with the cast rootView rather than with a lookup, so
     * the root is public here while rootView stays private behind getRoot.
     */
    @NonNull
    public final SubItemThumbnailFeedView thumbnailRoot;

    private ItemTagOnboardingTagBinding(@NonNull SubItemThumbnailFeedView rootView, @NonNull FollowView followButton,
            @NonNull AppCompatImageView imageview, @NonNull TextView numberOfPostsTv,
            @NonNull TextView tagnameTv, @NonNull SubItemThumbnailFeedView thumbnailRoot) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.imageview = imageview;
        this.numberOfPostsTv = numberOfPostsTv;
        this.tagnameTv = tagnameTv;
        this.thumbnailRoot = thumbnailRoot;
    }

    @Override
    @NonNull
    public SubItemThumbnailFeedView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagOnboardingTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagOnboardingTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attaching is
        // left to the next step; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_tag_onboarding_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagOnboardingTagBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break from this labeled block leaves id set to the lookup that failed, so the code
        // after the block runs only for a missing view; if tagname_tv is absent, the first three
        // lookups succeed and the thrown message names tagname_tv.
        missingId: {
            id = R.id.follow_button;
            FollowView followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.imageview;
            AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.number_of_posts_tv;
            TextView numberOfPostsTv = ViewBindings.findChildViewById(rootView, id);
            if (numberOfPostsTv == null) {
                break missingId;
            }

            id = R.id.tagname_tv;
            TextView tagnameTv = ViewBindings.findChildViewById(rootView, id);
            if (tagnameTv == null) {
                break missingId;
            }

            // This cast runs only after all four lookups succeed, and throws ClassCastException if
            // the root is not a SubItemThumbnailFeedView.
            SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

            return new ItemTagOnboardingTagBinding((SubItemThumbnailFeedView) rootView, followButton,
                    imageview, numberOfPostsTv, tagnameTv, thumbnailRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
