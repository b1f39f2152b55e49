/*
 * Gives typed access to the thumbnail image, gradient overlay and two text views of a grid snack
 * cell. inflate adds the layout's views straight into the given parent and binds that parent, so
 * the parent becomes this binding's root. bind then looks up all four children under that root in
 * a fixed order. If any is missing, it throws and names the first absent ID.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostImageView;
import com.fenbelio.mobile.common.ui.view.newgrid.SnackThumbnailOverlayView;

public final class ViewGridSnackConstraintlayoutBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this holds the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SnackThumbnailOverlayView overlayGradientView;

  @NonNull
  public final AppCompatTextView subTitleTextView;

  @NonNull
  public final GridPostImageView thumbnailImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewGridSnackConstraintlayoutBinding(@NonNull View rootView,
      @NonNull SnackThumbnailOverlayView overlayGradientView,
      @NonNull AppCompatTextView subTitleTextView, @NonNull GridPostImageView thumbnailImageView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.overlayGradientView = overlayGradientView;
    this.subTitleTextView = subTitleTextView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridSnackConstraintlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so a null parent fails here with a clear
    // message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. Its return value
    // is not needed because bind finds the children through parent.
    inflater.inflate(R.layout.view_grid_snack_constraintlayout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGridSnackConstraintlayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run overlay, subtitle, thumbnail, then title. If both the subtitle and the title
    // were missing, id would still hold the subtitle's ID at the break, so that is the one
    // reported.
    missingId: {
      id = R.id.overlayGradientView;
      SnackThumbnailOverlayView overlayGradientView = ViewBindings.findChildViewById(rootView, id);
      if (overlayGradientView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      AppCompatTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      GridPostImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewGridSnackConstraintlayoutBinding(rootView, overlayGradientView, subTitleTextView,
          thumbnailImageView, titleTextView);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact ID whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
