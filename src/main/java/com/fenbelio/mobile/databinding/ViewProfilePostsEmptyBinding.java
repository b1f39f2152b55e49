/*
 * Binds a layout whose root is a LinearLayout holding a new-post text button and a
 * PostFilterSelectionView. inflate builds the layout and optionally adds it to a parent. bind then
 * looks up both children and throws naming the first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.PostFilterSelectionView;

/**
 * Binding for R.layout.view_profile_posts_empty. The signed-in user's own posts tab with no posts.
 */
public final class ViewProfilePostsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newPostButton;

  @NonNull
  public final PostFilterSelectionView postFilterView;

  private ViewProfilePostsEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView newPostButton, @NonNull PostFilterSelectionView postFilterView) {
    this.rootView = rootView;
    this.newPostButton = newPostButton;
    this.postFilterView = postFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePostsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfilePostsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_posts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root here is the inflated LinearLayout itself, unlike the merge bindings that bind
    // against the parent.
    return bind(root);
  }

  @NonNull
  public static ViewProfilePostsEmptyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.new_post_button;
      TextView newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.post_filter_view;
      PostFilterSelectionView postFilterView = ViewBindings.findChildViewById(rootView, id);
      if (postFilterView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewProfilePostsEmptyBinding((LinearLayout) rootView, newPostButton, postFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
