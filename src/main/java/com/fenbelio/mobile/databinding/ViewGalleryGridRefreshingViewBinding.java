/*
 * Wraps the inflated view_gallery_grid_refreshing_view layout, whose root is a FrameLayout, and
 * exposes its one required child, the GridRefreshView. Both inflate overloads end in bind, which
 * looks the child up by id and either builds the holder or throws, naming the id it could not
 * find.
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
import com.fenbelio.mobile.gallery.grid.GridRefreshView;

public final class ViewGalleryGridRefreshingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridRefreshView gridRefreshView;

  private ViewGalleryGridRefreshingViewBinding(@NonNull FrameLayout rootView, @NonNull GridRefreshView gridRefreshView) {
    this.rootView = rootView;
    this.gridRefreshView = gridRefreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryGridRefreshingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryGridRefreshingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gallery_grid_refreshing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryGridRefreshingViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.grid_refresh_view;
      GridRefreshView gridRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (gridRefreshView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root fails here with a
      // ClassCastException.
      return new ViewGalleryGridRefreshingViewBinding((FrameLayout) rootView, gridRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
