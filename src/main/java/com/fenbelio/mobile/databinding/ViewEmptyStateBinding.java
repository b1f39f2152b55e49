/*
 * Inflates the empty-state layout, detached or added to a parent, and holds the LinearLayout root
 * with its image and message views, found by findViewById.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * View binding of view_empty_state (gallery/comments/reactions/EmptyStateView): its image and message.
 */
public final class ViewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  private ViewEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView message) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree of rootView for each ID. The cast requires the root
    // to be a LinearLayout.
    return new ViewEmptyStateBinding((LinearLayout) rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.message));
  }
}
