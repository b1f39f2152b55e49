/*
 * Holds the six required children of view_grid_post_constraintlayout: a GridPostImageView
 * thumbnail, a LinearLayout title container, and four TextViews for title, points, content
 * indicator and viewed state. The layout is inflated straight into a caller-supplied parent, and
 * that parent serves as the root. inflate adds the views to it and then hands the same parent to
 * bind. bind looks up each id in a fixed order and stops at the first one that is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostImageView;

public final class ViewGridPostConstraintlayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GridPostImageView thumbnailImageView;

  @NonNull
  public final LinearLayout gridItemTitleContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView contentIndicatorTextView;

  @NonNull
  public final TextView postViewedTextView;

  private ViewGridPostConstraintlayoutBinding(@NonNull View rootView, @NonNull GridPostImageView thumbnailImageView, @NonNull LinearLayout gridItemTitleContainer, @NonNull TextView titleTextView, @NonNull TextView pointsTextView, @NonNull TextView contentIndicatorTextView, @NonNull TextView postViewedTextView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.titleTextView = titleTextView;
    this.pointsTextView = pointsTextView;
    this.contentIndicatorTextView = contentIndicatorTextView;
    this.postViewedTextView = postViewedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridPostConstraintlayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejected up front because the views are added to the parent and the parent is then bound, so
    // no result is possible without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, so bind finds them
    // below as the parent's descendants.
    inflater.inflate(R.layout.view_grid_post_constraintlayout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGridPostConstraintlayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if the thumbnail and the title container are
      // found but title_text_view is not, id is left at R.id.title_text_view and the exception
      // names that resource.
      id = R.id.thumbnail_image_view;
      GridPostImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.grid_item_title_container;
      LinearLayout gridItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.content_indicator_text_view;
      TextView contentIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.post_viewed_text_view;
      TextView postViewedTextView = ViewBindings.findChildViewById(rootView, id);
      if (postViewedTextView == null) {
        break missingId;
      }

      return new ViewGridPostConstraintlayoutBinding(rootView, thumbnailImageView, gridItemTitleContainer, titleTextView, pointsTextView, contentIndicatorTextView, postViewedTextView);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
