/*
 * Binds the activity_user_feed layout: inflate builds the layout, and bind finds its one required
 * child, user_feed_view, and wraps it together with the root cast to FrameLayout. A missing child
 * ends in a NullPointerException naming its resource.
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
import com.fenbelio.mobile.feed.userfeed.UserFeedView;

public final class ActivityUserFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserFeedView userFeedView;

  @NonNull
  public static ActivityUserFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout parameters but never attached here, so
    // attachToParent alone decides; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityUserFeedBinding(@NonNull FrameLayout rootView,
      @NonNull UserFeedView userFeedView) {
    this.rootView = rootView;
    this.userFeedView = userFeedView;
  }

  @NonNull
  public static ActivityUserFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this block to the error path below;
    // success returns from inside it.
    missingId: {
      UserFeedView userFeedView = ViewBindings.findChildViewById(rootView, R.id.user_feed_view);
      if (userFeedView == null) {
        id = R.id.user_feed_view;
        break missingId;
      }

      return new ActivityUserFeedBinding((FrameLayout) rootView, userFeedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
