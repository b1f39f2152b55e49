/*
 * Binds the explore_fragment layout: a LinearLayout root holding an included bottom bar, the
 * explore feed host and a gradient status bar. inflate loads the layout unattached, optionally
 * adds it to the parent, and calls bind. bind checks the bottom bar container first and wraps it
 * in its own MainBottomBarBinding. It then looks up the two custom views, throwing on the first
 * missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.explorefeed.SearchExploreHostView;
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView;

public final class ExploreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the bottom bar's children through this
   * object's fields.
   */
  @NonNull
  public final MainBottomBarBinding exploreBottomBar;

  @NonNull
  public final SearchExploreHostView feedView;

  @NonNull
  public final GradientStatusBarView statusBar;

  private ExploreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MainBottomBarBinding exploreBottomBar, @NonNull SearchExploreHostView feedView,
      @NonNull GradientStatusBarView statusBar) {
    this.rootView = rootView;
    this.exploreBottomBar = exploreBottomBar;
    this.feedView = feedView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.explore_bottom_bar;
      // Fetched as a plain View because the field's type is the nested binding, not a view class.
      View exploreBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreBottomBar == null) {
        break missingId;
      }
      // Runs before feed_view is checked, so a failure inside the nested bind surfaces ahead of a
      // missing feed or status bar.
      MainBottomBarBinding binding_exploreBottomBar = MainBottomBarBinding.bind(exploreBottomBar);

      id = R.id.feed_view;
      SearchExploreHostView feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      GradientStatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ExploreFragmentBinding((LinearLayout) rootView, binding_exploreBottomBar, feedView,
          statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
