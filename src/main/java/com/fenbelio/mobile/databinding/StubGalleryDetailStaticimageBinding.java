/*
 * Gives typed access to a layout's two image views, a FitWidthImageView and a
 * FitWidthSubsamplingScaleImageView. inflate creates the layout and hands its root to bind. bind
 * looks up image and then tiled_image, and throws with the id of the first one it cannot find.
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
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

public final class StubGalleryDetailStaticimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FitWidthImageView image;

  @NonNull
  public final FitWidthSubsamplingScaleImageView tiledImage;

  /**
   * Private, so bind is the only caller, and it passes the root cast to FrameLayout.
   */
  private StubGalleryDetailStaticimageBinding(@NonNull FrameLayout rootView,
      @NonNull FitWidthImageView image,
      @NonNull FitWidthSubsamplingScaleImageView tiledImage) {
    this.rootView = rootView;
    this.image = image;
    this.tiledImage = tiledImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubGalleryDetailStaticimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubGalleryDetailStaticimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while parent supplies its layout
    // params. Attaching happens by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_gallery_detail_staticimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubGalleryDetailStaticimageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A missing image ends the block at once and tiled_image is never searched, so the error names
    // image even when both are absent.
    missingId: {
      id = R.id.image;
      FitWidthImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tiled_image;
      FitWidthSubsamplingScaleImageView tiledImage = ViewBindings.findChildViewById(rootView, id);
      if (tiledImage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a FrameLayout but has
      // both children therefore throws ClassCastException, not the missing-view error.
      return new StubGalleryDetailStaticimageBinding((FrameLayout) rootView, image, tiledImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
