package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;

/**
 * Holds the views of the grid-and-feed destination's layout (fragment_gallery_grid_and_feed) that
 * GridAndFeedFragment uses: the grid and feed host and the status bar view.
 */
public final class FragmentGalleryGridAndFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridAndFeedHostView gridAndFeedHostView;

  @NonNull
  public final GradientStatusBarView statusBar;

  private FragmentGalleryGridAndFeedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.gridAndFeedHostView = rootView.findViewById(R.id.grid_and_feed_host_view);
    this.statusBar = rootView.findViewById(R.id.status_bar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryGridAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_grid_and_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentGalleryGridAndFeedBinding((FrameLayout) root);
  }
}
