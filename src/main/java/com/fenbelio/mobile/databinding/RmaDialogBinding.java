/*
 * Binds the rating dialog layout, whose root is a LinearLayout holding a dismiss image, positive
 * and negative response texts, a rating bar, a footer, a description and a heading. inflate
 * creates the root detached or attached and passes it to bind. bind resolves the seven children in
 * a fixed order and throws with the resource name of the first one it cannot find. A complete
 * binding is returned only when every field has been found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class RmaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final TextView negativeRespTv;

  @NonNull
  public final TextView positiveRespTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingFooter;

  @NonNull
  public final TextView rmaDescriptionTv;

  @NonNull
  public final TextView rmaHeadingTv;

  private RmaDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dismissButton,
      @NonNull TextView negativeRespTv, @NonNull TextView positiveRespTv,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingFooter,
      @NonNull TextView rmaDescriptionTv, @NonNull TextView rmaHeadingTv) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.negativeRespTv = negativeRespTv;
    this.positiveRespTv = positiveRespTv;
    this.ratingBar = ratingBar;
    this.ratingFooter = ratingFooter;
    this.rmaDescriptionTv = rmaDescriptionTv;
    this.rmaHeadingTv = rmaHeadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachToParent alone controls attaching through addView. When
    // it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rma_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every step reassigns id before searching. If rating_bar were absent, the first three lookups
    // would pass, the break would fire there, and later ids would never be searched.
    missingId: {
      id = R.id.dismiss_button;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.negative_resp_tv;
      TextView negativeRespTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeRespTv == null) {
        break missingId;
      }

      id = R.id.positive_resp_tv;
      TextView positiveRespTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveRespTv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_footer;
      TextView ratingFooter = ViewBindings.findChildViewById(rootView, id);
      if (ratingFooter == null) {
        break missingId;
      }

      id = R.id.rma_description_tv;
      TextView rmaDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDescriptionTv == null) {
        break missingId;
      }

      id = R.id.rma_heading_tv;
      TextView rmaHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaHeadingTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-LinearLayout root throws
      // ClassCastException here rather than a missing-view error.
      return new RmaDialogBinding((LinearLayout) rootView, dismissButton, negativeRespTv,
          positiveRespTv, ratingBar, ratingFooter, rmaDescriptionTv, rmaHeadingTv);
    }
    // Runs only after a break, with id naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
