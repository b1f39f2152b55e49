/*
 * Binds the two TextViews of view_grid_refresh_view, one for refresh and one for refresh-and-hide.
 * The layout is inflated straight into a caller-supplied parent, which then acts as the root. bind
 * checks both ids in order and throws, naming the first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewGridRefreshViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView refreshTextView;

  @NonNull
  public final TextView refreshAndHideTextView;

  private ViewGridRefreshViewBinding(@NonNull View rootView, @NonNull TextView refreshTextView, @NonNull TextView refreshAndHideTextView) {
    this.rootView = rootView;
    this.refreshTextView = refreshTextView;
    this.refreshAndHideTextView = refreshAndHideTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to the parent, which is why bind is handed the parent rather
    // than the result of inflate.
    inflater.inflate(R.layout.view_grid_refresh_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGridRefreshViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.refresh_text_view;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }

      // Reached only if refresh_text_view was found. A missing refresh_and_hide_text_view leaves
      // id pointing at it, so the message below names it.
      id = R.id.refresh_and_hide_text_view;
      TextView refreshAndHideTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshAndHideTextView == null) {
        break missingId;
      }

      return new ViewGridRefreshViewBinding(rootView, refreshTextView, refreshAndHideTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
