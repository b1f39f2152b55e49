/*
 * View binding for activity_gallery_grid_and_feed, with a CoordinatorLayout root holding the
 * grid-and-feed host view, the gradient status bar view and the sticky ad view. inflate builds the
 * layout and passes it to bind. bind requires all three children by ID before it constructs the
 * binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.di.modules.glad.view.StickyAdView;
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;

public final class ActivityGalleryGridAndFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GridAndFeedHostView gridAndFeedHostView;

  @NonNull
  public final GradientStatusBarView statusBar;

  @NonNull
  public final StickyAdView stickyAdView;

  /**
   * Private; instances come only from bind, after each argument has passed its null check.
   */
  private ActivityGalleryGridAndFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GridAndFeedHostView gridAndFeedHostView, @NonNull GradientStatusBarView statusBar,
      @NonNull StickyAdView stickyAdView) {
    this.rootView = rootView;
    this.gridAndFeedHostView = gridAndFeedHostView;
    this.statusBar = statusBar;
    this.stickyAdView = stickyAdView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryGridAndFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryGridAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root. A true
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery_grid_and_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryGridAndFeedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups go host view, status bar, then sticky ad view, and the first null breaks out to the
    // throw with its ID.
    missingId: {
      id = R.id.grid_and_feed_host_view;
      GridAndFeedHostView gridAndFeedHostView = rootView.findViewById(id);
      if (gridAndFeedHostView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      GradientStatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sticky_ad_view;
      StickyAdView stickyAdView = rootView.findViewById(id);
      if (stickyAdView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityGalleryGridAndFeedBinding((CoordinatorLayout) rootView,
          gridAndFeedHostView, statusBar, stickyAdView);
    }
    // Turns the failing ID into its resource name for the exception message, such as one ending in
    // id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
