/*
 * Inflates the main activity layout and keeps its root and its navigation host. The root must be a
 * FrameLayout and nav_host_fragment must be a FragmentContainerView, or the casts below throw
 * ClassCastException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * Holds the views of the main activity's layout (activity_grid_and_feed_nav) that its callers
 * use: the navigation host.
 */
public final class ActivityGridAndFeedNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityGridAndFeedNavBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridAndFeedNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's layout params from XML are not
    // applied until the caller adds it to a window.
    View root = inflater.inflate(R.layout.activity_grid_and_feed_nav, null, false);
    return new ActivityGridAndFeedNavBinding((FrameLayout) root,
        (FragmentContainerView) root.findViewById(R.id.nav_host_fragment));
  }
}
