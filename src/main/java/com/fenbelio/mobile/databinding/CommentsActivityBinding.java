/*
 * Binds the comments_activity layout: a CoordinatorLayout root with a CommentsView, a Space used
 * as a menu anchor, a FloatingActionButton and a Toolbar. bind checks each required child in turn
 * and throws, naming the first missing id; the container field is the root itself, not a lookup.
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

public final class CommentsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Space menuAnchor;

  @NonNull
  public final FloatingActionButton newCommentFab;

  @NonNull
  public final Toolbar toolbar;

  private CommentsActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; it must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.comments_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.comments_view;
      CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      // No lookup here, so id stays at comments_view; a root that is not a CoordinatorLayout
      // throws ClassCastException, not the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Lookups run in this order, so comments_view is checked before menu_anchor, new_comment_fab
      // and toolbar, and the first missing one is reported.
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
      // The Toolbar type here is the AndroidX one, so the view with this id must be that class or
      // a subclass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container and rootView are the same CoordinatorLayout object.
      return new CommentsActivityBinding((CoordinatorLayout) rootView, commentsView, container,
          menuAnchor, newCommentFab, toolbar);
    }
    // getResourceName resolves the id left in id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
