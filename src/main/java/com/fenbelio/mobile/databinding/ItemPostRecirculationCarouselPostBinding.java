/*
 * Binds item_post_recirculation_carousel_post, a FrameLayout root with a rounded-corner container,
 * an image view, a points text, a post indicator and a title text. The inflate overloads share one
 * path: the root is inflated detached, added to the parent if asked, and then bound. bind looks up
 * the five children by id in order and throws for the first one missing. getRoot returns the
 * FrameLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.PostIndicatorView;
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;

public final class ItemPostRecirculationCarouselPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedCornersConstraintLayout container;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final AppCompatTextView pointsTv;

  @NonNull
  public final PostIndicatorView postIndicator;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static ItemPostRecirculationCarouselPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params, because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationCarouselPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's result as the FrameLayout root that bind casts; attaching happens
    // only through addView when requested.
    View root = inflater.inflate(R.layout.item_post_recirculation_carousel_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemPostRecirculationCarouselPostBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedCornersConstraintLayout container, @NonNull ImageView imageview,
      @NonNull AppCompatTextView pointsTv, @NonNull PostIndicatorView postIndicator,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.imageview = imageview;
    this.pointsTv = pointsTv;
    this.postIndicator = postIndicator;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemPostRecirculationCarouselPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because findChildViewById searches beneath the root, the container is found even though it
      // may itself contain the other four views.
      id = R.id.container;
      RoundedCornersConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageview;
      // Declared as a plain ImageView, so any ImageView subclass with this id is accepted.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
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

      // Casting the root to FrameLayout happens only after all five lookups succeed, so a missing
      // child is reported before a wrong root type is.
      return new ItemPostRecirculationCarouselPostBinding((FrameLayout) rootView, container,
          imageview, pointsTv, postIndicator, titleTv);
    }
    // The failing id is named here; for example, a layout without post_indicator produces that
    // entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
