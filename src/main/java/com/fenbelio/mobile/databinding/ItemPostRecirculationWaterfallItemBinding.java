/*
 * Inflates the item_post_recirculation_waterfall_item layout and binds its FrameLayout root with
 * five children: a RoundedCornersConstraintLayout container, a GalleryGridItemImageView, a points
 * text view, a PostIndicatorView and a title text view. The child IDs are the same ones the
 * full-width item binding looks up, but the expected view types differ. Passing the other layout's
 * root to this bind would therefore fail with ClassCastException at the first mismatched view, the
 * container. bind checks each child in turn and constructs the binding only after all five are
 * found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.PostIndicatorView;
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemImageView;

public final class ItemPostRecirculationWaterfallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedCornersConstraintLayout container;

  @NonNull
  public final GalleryGridItemImageView imageview;

  @NonNull
  public final AppCompatTextView pointsTv;

  @NonNull
  public final PostIndicatorView postIndicator;

  @NonNull
  public final TextView titleTv;

  private ItemPostRecirculationWaterfallItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedCornersConstraintLayout container,
      @NonNull GalleryGridItemImageView imageview, @NonNull AppCompatTextView pointsTv,
      @NonNull PostIndicatorView postIndicator, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.imageview = imageview;
    this.pointsTv = pointsTv;
    this.postIndicator = postIndicator;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostRecirculationWaterfallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationWaterfallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView attaches the root when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_recirculation_waterfall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostRecirculationWaterfallItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID of a different type throws ClassCastException rather than taking the
      // missing-view path.
      RoundedCornersConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageview;
      GalleryGridItemImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.points_tv;
      AppCompatTextView pointsTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsTv == null) {
        break missingId;
      }

      id = R.id.post_indicator;
      PostIndicatorView postIndicator = ViewBindings.findChildViewById(rootView, id);
      if (postIndicator == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, which is what makes all five public
      // fields non-null. The root cast throws ClassCastException for any root type other than
      // FrameLayout.
      return new ItemPostRecirculationWaterfallItemBinding((FrameLayout) rootView, container,
          imageview, pointsTv, postIndicator, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
