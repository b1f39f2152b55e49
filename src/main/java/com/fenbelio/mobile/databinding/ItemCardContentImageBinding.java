/*
 * Holds typed references to the views of the image card content layout, so callers reach its
 * children through fields instead of repeated id lookups. Either inflate overload builds the
 * layout and hands the new root to bind, or bind is called directly on a root inflated elsewhere;
 * bind finds each required child under that root and passes them all to the private constructor.
 * The fields are final and set once, so a binding keeps pointing at the hierarchy it was built
 * from, and a layout lacking any of the six looked-up children fails in bind with a
 * NullPointerException naming the first missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.newgrid.EllipsizedTextView;

public final class ItemCardContentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout assetContainer;

  /**
   * Same object as rootView: bind fills this field by casting the root itself, so it is not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout cardImageContainer;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final EllipsizedTextView descriptionTextView;

  @NonNull
  public final FitWidthImageView imageView;

  @NonNull
  public final AppCompatImageView imageViewCropOverlay;

  @NonNull
  public final Space spacer;

  private ItemCardContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout assetContainer, @NonNull ConstraintLayout cardImageContainer,
      @NonNull FrameLayout descriptionContainer, @NonNull EllipsizedTextView descriptionTextView,
      @NonNull FitWidthImageView imageView, @NonNull AppCompatImageView imageViewCropOverlay,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.assetContainer = assetContainer;
    this.cardImageContainer = cardImageContainer;
    this.descriptionContainer = descriptionContainer;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.imageViewCropOverlay = imageViewCropOverlay;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's own layout attributes, and the view stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemCardContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout root, not parent, which bind needs; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.item_card_content_image, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardContentImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The checks run in a fixed order and id keeps the last id tried, so reordering them changes
    // which id a broken layout reports.
    missingId: {
      id = R.id.asset_container;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // yields null when none carries the id.
      FrameLayout assetContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetContainer == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout this cast throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout cardImageContainer = (ConstraintLayout) rootView;

      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      EllipsizedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      FitWidthImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_crop_overlay;
      AppCompatImageView imageViewCropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCropOverlay == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new ItemCardContentImageBinding((ConstraintLayout) rootView, assetContainer,
          cardImageContainer, descriptionContainer, descriptionTextView, imageView,
          imageViewCropOverlay, spacer);
    }
    // Reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
