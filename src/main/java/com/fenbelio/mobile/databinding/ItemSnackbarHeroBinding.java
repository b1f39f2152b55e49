/*
 * Binds the snackbar hero item: an AspectRatioConstraintLayout root containing a gradient overlay,
 * a thumbnail image, title and subtitle texts, and a play button label. inflate builds the tree
 * detached and hands it to bind, which looks up the five children by camel-case ID and keeps them
 * in final fields. The root is reachable only through getRoot(), typed as the aspect-ratio layout
 * rather than a plain View.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioConstraintLayout;
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostImageView;
import com.fenbelio.mobile.common.ui.view.newgrid.SnackThumbnailOverlayView;

public final class ItemSnackbarHeroBinding implements ViewBinding {
  @NonNull
  private final AspectRatioConstraintLayout rootView;

  @NonNull
  public final SnackThumbnailOverlayView overlayGradientView;

  @NonNull
  public final AppCompatTextView playButtonTextView;

  @NonNull
  public final AppCompatTextView subTitleTextView;

  @NonNull
  public final GridPostImageView thumbnailImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemSnackbarHeroBinding(@NonNull AspectRatioConstraintLayout rootView,
      @NonNull SnackThumbnailOverlayView overlayGradientView,
      @NonNull AppCompatTextView playButtonTextView, @NonNull AppCompatTextView subTitleTextView,
      @NonNull GridPostImageView thumbnailImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.overlayGradientView = overlayGradientView;
    this.playButtonTextView = playButtonTextView;
    this.subTitleTextView = subTitleTextView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public AspectRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached here, so the result is the item
    // root; attaching later needs a non-null parent.
    View root = inflater.inflate(R.layout.item_snackbar_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarHeroBinding bind(@NonNull View rootView) {
    int id;
    // Each check records the missing ID and jumps past the return to the throw. Later lookups are
    // skipped, so with overlay and title both absent only overlayGradientView is reported.
    missingId: {
      SnackThumbnailOverlayView overlayGradientView = ViewBindings.findChildViewById(rootView, R.id.overlayGradientView);
      if (overlayGradientView == null) {
        id = R.id.overlayGradientView;
        break missingId;
      }

      AppCompatTextView playButtonTextView = ViewBindings.findChildViewById(rootView, R.id.playButtonTextView);
      if (playButtonTextView == null) {
        id = R.id.playButtonTextView;
        break missingId;
      }

      AppCompatTextView subTitleTextView = ViewBindings.findChildViewById(rootView, R.id.subTitleTextView);
      if (subTitleTextView == null) {
        id = R.id.subTitleTextView;
        break missingId;
      }

      // The result is assigned as GridPostImageView, so a view of another type carrying this ID
      // fails with ClassCastException at the assignment.
      GridPostImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, R.id.thumbnailImageView);
      if (thumbnailImageView == null) {
        id = R.id.thumbnailImageView;
        break missingId;
      }

      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      // The root cast is done only after all five children are found, so a wrong root type shows
      // up only for an otherwise complete layout.
      return new ItemSnackbarHeroBinding((AspectRatioConstraintLayout) rootView,
          overlayGradientView, playButtonTextView, subTitleTextView, thumbnailImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
