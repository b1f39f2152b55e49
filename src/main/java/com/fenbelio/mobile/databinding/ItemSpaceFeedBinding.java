/*
 * Gives typed access to the views of the item_space_feed layout: a root frame, an on-screen state
 * view and a UserFeedComposeView. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order. It calls the private constructor only once all of them are found,
 * so an instance never holds a null view. The first absent child stops binding with a
 * NullPointerException that names its id.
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
import com.fenbelio.mobile.gallery.feed.presentation.ui.UserFeedComposeView;

public final class ItemSpaceFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout followingContainer;

  @NonNull
  public final View onScreenStateView;

  @NonNull
  public final UserFeedComposeView userFeedView;

  private ItemSpaceFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout followingContainer,
      @NonNull View onScreenStateView, @NonNull UserFeedComposeView userFeedView) {
    this.rootView = rootView;
    this.followingContainer = followingContainer;
    this.onScreenStateView = onScreenStateView;
    this.userFeedView = userFeedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and, given
    // a parent, still builds matching layout params. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_space_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceFeedBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      FrameLayout followingContainer = (FrameLayout) rootView;

      id = R.id.onScreenStateView;
      View onScreenStateView = ViewBindings.findChildViewById(rootView, id);
      if (onScreenStateView == null) {
        break missingId;
      }

      id = R.id.user_feed_view;
      UserFeedComposeView userFeedView = ViewBindings.findChildViewById(rootView, id);
      // For example, if onScreenStateView was found but this lookup returns null, id still holds
      // R.id.user_feed_view and the exception below reports that name.
      if (userFeedView == null) {
        break missingId;
      }

      return new ItemSpaceFeedBinding((FrameLayout) rootView, followingContainer,
          onScreenStateView, userFeedView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
