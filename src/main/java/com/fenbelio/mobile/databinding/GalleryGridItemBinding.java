/*
 * Binds the gallery_grid_item layout, whose root is a GalleryGridItemView and whose children are
 * never looked up. Bind checks the root for null, casts it and stores it twice. One copy is the
 * private root behind getRoot and the other is the public galleryGridItemViewContainer field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView;

public final class GalleryGridItemBinding implements ViewBinding {

  @NonNull
  private final GalleryGridItemView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final GalleryGridItemView galleryGridItemViewContainer;

  private GalleryGridItemBinding(@NonNull GalleryGridItemView rootView,
      @NonNull GalleryGridItemView galleryGridItemViewContainer) {
    this.rootView = rootView;
    this.galleryGridItemViewContainer = galleryGridItemViewContainer;
  }

  @Override
  @NonNull
  public GalleryGridItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself under a second name; a root of any other class throws ClassCastException
    // here.
    GalleryGridItemView galleryGridItemViewContainer = (GalleryGridItemView) rootView;

    return new GalleryGridItemBinding((GalleryGridItemView) rootView,
        galleryGridItemViewContainer);
  }
}
