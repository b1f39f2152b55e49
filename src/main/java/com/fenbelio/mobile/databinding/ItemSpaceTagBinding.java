/*
 * Binds the item_space_tag layout to typed fields for an on-screen state view, the root frame as
 * tagContainer, and a TagView. bind checks the two children in that order and builds the instance
 * only when both are present; otherwise it throws naming the missing id.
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
import com.fenbelio.mobile.destinations.tag.view.TagView;

public final class ItemSpaceTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View onScreenStateView;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final TagView tagView;

  private ItemSpaceTagBinding(@NonNull FrameLayout rootView, @NonNull View onScreenStateView,
      @NonNull FrameLayout tagContainer, @NonNull TagView tagView) {
    this.rootView = rootView;
    this.onScreenStateView = onScreenStateView;
    this.tagContainer = tagContainer;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space_tag, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceTagBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.onScreenStateView;
      View onScreenStateView = ViewBindings.findChildViewById(rootView, id);
      if (onScreenStateView == null) {
        break missingId;
      }

      // Unlike the feed and gallery bindings, the root is cast only after onScreenStateView is
      // found, so a missing state view is reported even when the root is not a FrameLayout.
      FrameLayout tagContainer = (FrameLayout) rootView;

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      // If tagView is absent, id is R.id.tagView at the break and the message names it.
      if (tagView == null) {
        break missingId;
      }

      return new ItemSpaceTagBinding((FrameLayout) rootView, onScreenStateView, tagContainer,
          tagView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
