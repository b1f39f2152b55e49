/*
 * Binds the stubbed_grid_view layout, whose root is itself a GalleryGridView, so bind needs no
 * child lookups and only checks for null and casts the root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.grid.GalleryGridView;

public final class StubbedGridViewBinding implements ViewBinding {
  @NonNull
  private final GalleryGridView rootView;

  @NonNull
  public static StubbedGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned as inflated; with attachToParent true, the parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.stubbed_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public GalleryGridView getRoot() {
    return rootView;
  }

  private StubbedGridViewBinding(@NonNull GalleryGridView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static StubbedGridViewBinding bind(@NonNull View rootView) {
    // Guards explicitly despite the annotation, since callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new StubbedGridViewBinding((GalleryGridView) rootView);
  }
}
