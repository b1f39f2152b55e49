/*
 * Binds the fragment_gallery_grid_and_feed layout to typed fields: a CoordinatorLayout root
 * holding a GridAndFeedHostView and a GradientStatusBarView. Both inflate methods end in bind,
 * which looks up each child by id. If either child is absent, bind fails with the name of the
 * missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;

public final class FragmentGalleryGridAndFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GridAndFeedHostView gridAndFeedHostView;

  @NonNull
  public final GradientStatusBarView statusBar;

  private FragmentGalleryGridAndFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GridAndFeedHostView gridAndFeedHostView, @NonNull GradientStatusBarView statusBar) {
    this.rootView = rootView;
    this.gridAndFeedHostView = gridAndFeedHostView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryGridAndFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryGridAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the root still gets layout params from
    // parent; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_grid_and_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryGridAndFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves the id that was not found for
    // the message below.
    missingId: {
      id = R.id.grid_and_feed_host_view;
      GridAndFeedHostView gridAndFeedHostView = ViewBindings.findChildViewById(rootView, id);
      if (gridAndFeedHostView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      GradientStatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new FragmentGalleryGridAndFeedBinding((CoordinatorLayout) rootView, gridAndFeedHostView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
