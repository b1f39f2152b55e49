/*
 * Inflates the gallery grid layout into a given parent and holds its pull-to-refresh container and
 * grid view. inflate attaches the layout's children to parent and then binds parent, so getRoot
 * returns that container. bind requires both children, checks the pull-to-refresh container first
 * and throws, naming the first one absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.recyclerview.PullToRefreshLayout;
import com.fenbelio.mobile.gallery.posts.presentation.view.GalleryGridComposeView;

public final class ViewGalleryGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  /**
   * This view is looked up under the camelCase ID galleryGridView, unlike the snake_case IDs
   * around it. Renaming it in the layout means changing R.id.galleryGridView in bind.
   */
  @NonNull
  public final GalleryGridComposeView galleryGridView;

  private ViewGalleryGridBinding(@NonNull View rootView, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull GalleryGridComposeView galleryGridView) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.galleryGridView = galleryGridView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryGridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails with a NullPointerException naming parent before the inflater is
    // reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gallery_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGalleryGridBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.pull_to_refresh_layout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.galleryGridView;
      GalleryGridComposeView galleryGridView = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridView == null) {
        break missingId;
      }

      return new ViewGalleryGridBinding(rootView, pullToRefreshLayout, galleryGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
