/*
 * Inflates the item_post_recirculation_full_width_item layout and binds its FrameLayout root plus
 * five required children: a CardView container, a FitWidthImageView, a points text view, a
 * PostIndicatorView and a title text view. bind resolves the children one at a time in a fixed
 * order. It hands all five to the private constructor only after every lookup succeeds, so each
 * public field of a returned binding is non-null. The inflate overloads only create the view tree
 * and delegate to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.PostIndicatorView;

public final class ItemPostRecirculationFullWidthItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final FitWidthImageView imageview;

  @NonNull
  public final AppCompatTextView pointsTv;

  @NonNull
  public final PostIndicatorView postIndicator;

  @NonNull
  public final TextView titleTv;

  private ItemPostRecirculationFullWidthItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView container, @NonNull FitWidthImageView imageview,
      @NonNull AppCompatTextView pointsTv, @NonNull PostIndicatorView postIndicator,
      @NonNull TextView titleTv) {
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
  public static ItemPostRecirculationFullWidthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationFullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. A true value is honored by the addView below
    // instead, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_recirculation_full_width_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostRecirculationFullWidthItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run container, imageview, points_tv, post_indicator, title_tv. With imageview
    // and title_tv both absent, the checks stop at imageview, so the message names that ID and
    // says nothing about title_tv.
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageview;
      FitWidthImageView imageview = ViewBindings.findChildViewById(rootView, id);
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

      // This line is reached only when none of the five lookups returned null. The root cast
      // throws ClassCastException if the root is not a FrameLayout.
      return new ItemPostRecirculationFullWidthItemBinding((FrameLayout) rootView, container,
          imageview, pointsTv, postIndicator, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
