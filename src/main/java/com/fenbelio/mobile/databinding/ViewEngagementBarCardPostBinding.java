/*
 * Wraps the engagement bar layout's child views (comment count, up and down vote buttons, points
 * group and text, share) in typed fields, so callers do not repeat view lookups. inflate adds the
 * layout to a parent and then calls bind on that parent. bind looks up six ids in a fixed order
 * and throws on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewEngagementBarCardPostBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind. After inflate this is the parent itself, because the
     * layout is attached to it rather than kept as a separate root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView commentsTv;

    @NonNull
    public final ImageButton downvoteButton;

    @NonNull
    public final ConstraintLayout pointsLayout;

    @NonNull
    public final AppCompatTextView pointsTv;

    @NonNull
    public final AppCompatTextView shareButton;

    @NonNull
    public final ImageButton upvoteButton;

    /**
     * Private so that instances only come from bind, which checks every child before calling this.
     */
    private ViewEngagementBarCardPostBinding(@NonNull View rootView, @NonNull AppCompatTextView commentsTv,
            @NonNull ImageButton downvoteButton, @NonNull ConstraintLayout pointsLayout,
            @NonNull AppCompatTextView pointsTv, @NonNull AppCompatTextView shareButton,
            @NonNull ImageButton upvoteButton) {
        this.rootView = rootView;
        this.commentsTv = commentsTv;
        this.downvoteButton = downvoteButton;
        this.pointsLayout = pointsLayout;
        this.pointsTv = pointsTv;
        this.shareButton = shareButton;
        this.upvoteButton = upvoteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEngagementBarCardPostBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still set to that view's id and skips
        // the return. Code after the block therefore runs only on failure.
        missingId: {
            id = R.id.comments_tv;
            AppCompatTextView commentsTv = ViewBindings.findChildViewById(rootView, R.id.comments_tv);
            if (commentsTv == null) {
                break missingId;
            }

            id = R.id.downvote_button;
            ImageButton downvoteButton = ViewBindings.findChildViewById(rootView, R.id.downvote_button);
            if (downvoteButton == null) {
                break missingId;
            }

            id = R.id.points_layout;
            ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, R.id.points_layout);
            if (pointsLayout == null) {
                break missingId;
            }

            id = R.id.points_tv;
            AppCompatTextView pointsTv = ViewBindings.findChildViewById(rootView, R.id.points_tv);
            if (pointsTv == null) {
                break missingId;
            }

            id = R.id.share_button;
            AppCompatTextView shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.upvote_button;
            ImageButton upvoteButton = ViewBindings.findChildViewById(rootView, R.id.upvote_button);
            if (upvoteButton == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view.
            return new ViewEngagementBarCardPostBinding(rootView, commentsTv, downvoteButton, pointsLayout, pointsTv,
                    shareButton, upvoteButton);
        }
        // Turns the numeric id into its full resource name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewEngagementBarCardPostBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked at runtime despite the annotation, since bind would otherwise be handed a null
        // root to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null parent attaches the inflated views to it, so bind searches the
        // parent's subtree for the six ids.
        inflater.inflate(R.layout.view_engagement_bar_card_post, parent);
        return bind(parent);
    }
}
