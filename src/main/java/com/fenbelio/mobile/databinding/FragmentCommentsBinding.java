/*
 * Binds the fragment_comments layout. inflate creates the tree and passes its root to bind, which
 * finds the comments view, the menu anchor, the floating action button and the toolbar by ID, then
 * builds the binding. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException carrying that view's resource name. The root also serves as the container
 * field, so the layout's top-level view must be a CoordinatorLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentsView;

public final class FragmentCommentsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CommentsView commentsView;

    /**
     * Refers to the same CoordinatorLayout that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final Space menuAnchor;

    @NonNull
    public final FloatingActionButton newCommentFab;

    @NonNull
    public final Toolbar toolbar;

    private FragmentCommentsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CommentsView commentsView, @NonNull CoordinatorLayout container,
            @NonNull Space menuAnchor, @NonNull FloatingActionButton newCommentFab,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.commentsView = commentsView;
        this.container = container;
        this.menuAnchor = menuAnchor;
        this.newCommentFab = newCommentFab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; attaching happens next and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View rootView) {
        int id;
        // A break carries control past the return to the throw below, with id left at the failed
        // lookup. For example, id is R.id.new_comment_fab if the fab is absent after comments_view
        // and menu_anchor were found.
        missingId: {
            id = R.id.comments_view;
            CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
            if (commentsView == null) {
                break missingId;
            }

            // container is the root itself rather than a child, so it needs no lookup and cannot
            // be missing. Because findChildViewById searches only below the root, a lookup would
            // not find it anyway; the cast throws ClassCastException if the root is another type.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.menu_anchor;
            Space menuAnchor = ViewBindings.findChildViewById(rootView, id);
            if (menuAnchor == null) {
                break missingId;
            }

            id = R.id.new_comment_fab;
            FloatingActionButton newCommentFab = ViewBindings.findChildViewById(rootView, id);
            if (newCommentFab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentCommentsBinding((CoordinatorLayout) rootView, commentsView, container,
                    menuAnchor, newCommentFab, toolbar);
        }
        // getResourceName turns the failed ID into a name such as package:id/toolbar for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
