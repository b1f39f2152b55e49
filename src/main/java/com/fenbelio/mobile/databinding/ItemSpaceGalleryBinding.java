/*
 * Binds the item_space_gallery layout, whose root frame also serves as galleryContainer, to typed
 * fields for a GalleryGridView and an on-screen state view. inflate creates the view tree and
 * hands it to bind, which resolves gallery_grid_view and then onScreenStateView before building
 * the instance.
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
import com.fenbelio.mobile.gallery.posts.presentation.view.GalleryGridView;

public final class ItemSpaceGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryContainer;

  @NonNull
  public final GalleryGridView galleryGridView;

  @NonNull
  public final View onScreenStateView;

  private ItemSpaceGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryContainer, @NonNull GalleryGridView galleryGridView,
      @NonNull View onScreenStateView) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.galleryGridView = galleryGridView;
    this.onScreenStateView = onScreenStateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceGalleryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with a missing-view error.
      FrameLayout galleryContainer = (FrameLayout) rootView;

      id = R.id.gallery_grid_view;
      GalleryGridView galleryGridView = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridView == null) {
        break missingId;
      }

      id = R.id.onScreenStateView;
      View onScreenStateView = ViewBindings.findChildViewById(rootView, id);
      if (onScreenStateView == null) {
        break missingId;
      }

      return new ItemSpaceGalleryBinding((FrameLayout) rootView, galleryContainer, galleryGridView,
          onScreenStateView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name, for
    // instance the one for gallery_grid_view when the grid is absent.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
