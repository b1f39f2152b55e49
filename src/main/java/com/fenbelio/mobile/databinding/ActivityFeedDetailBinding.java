/*
 * View binding for activity_feed_detail, exposing its root FrameLayout plus the avatar container,
 * avatar image, header card view and upvote view inside it. inflate builds the layout and passes
 * the root to bind. bind fetches each child by ID in a fixed order, so the first missing ID is the
 * one named in the thrown NullPointerException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteView;
import com.fenbelio.mobile.gallery.feed.feeddetail.FeedDetailFakeCardView;

public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final FeedDetailFakeCardView headerRootFrame;

  /**
   * Same object as rootView, because bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final UpvoteView upvoteView;

  private ActivityFeedDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull AppCompatImageView avatarIv,
      @NonNull FeedDetailFakeCardView headerRootFrame, @NonNull FrameLayout rootFrame,
      @NonNull UpvoteView upvoteView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarIv = avatarIv;
    this.headerRootFrame = headerRootFrame;
    this.rootFrame = rootFrame;
    this.upvoteView = upvoteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand afterwards, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_container;
      // findViewById is generic, so the cast to the variable's type happens at this assignment. A
      // view of another class under this ID throws ClassCastException instead of reaching the null
      // branch.
      FrameLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.header_root_frame;
      FeedDetailFakeCardView headerRootFrame = rootView.findViewById(id);
      if (headerRootFrame == null) {
        break missingId;
      }

      // The root itself stands in for root_frame, so no lookup or missing-ID check applies to it;
      // a root that is not a FrameLayout fails this cast.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.upvote_view;
      UpvoteView upvoteView = rootView.findViewById(id);
      if (upvoteView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootFrame.
      return new ActivityFeedDetailBinding((FrameLayout) rootView, avatarContainer, avatarIv,
          headerRootFrame, rootFrame, upvoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
