/*
 * Inflates or wraps the community satisfaction layout and exposes its close icon and five
 * TextViews numbered 1 to 5. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves the six children in a fixed order and builds the binding only when all are
 * present. The first absent child is reported by resource name in a NullPointerException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_community_satisfaction.
 */
public final class ViewCommunitySatisfactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The five satisfaction fields are separate views in numeric order. Nothing here groups them
   * into an array, so a caller reads each one by name.
   */
  @NonNull
  public final TextView satisfaction1;

  @NonNull
  public final TextView satisfaction2;

  @NonNull
  public final TextView satisfaction3;

  @NonNull
  public final TextView satisfaction4;

  @NonNull
  public final TextView satisfaction5;

  private ViewCommunitySatisfactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView satisfaction1, @NonNull TextView satisfaction2, @NonNull TextView satisfaction3, @NonNull TextView satisfaction4, @NonNull TextView satisfaction5) {
    this.rootView = rootView;
    this.close = close;
    this.satisfaction1 = satisfaction1;
    this.satisfaction2 = satisfaction2;
    this.satisfaction3 = satisfaction3;
    this.satisfaction4 = satisfaction4;
    this.satisfaction5 = satisfaction5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunitySatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunitySatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of being passed to the inflater. That way
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_community_satisfaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunitySatisfactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If satisfaction_2 and satisfaction_4 are both missing,
      // id still holds satisfaction_2 when the break lands, so the message names that one.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.satisfaction_1;
      TextView satisfaction1 = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction1 == null) {
        break missingId;
      }

      id = R.id.satisfaction_2;
      TextView satisfaction2 = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction2 == null) {
        break missingId;
      }

      id = R.id.satisfaction_3;
      TextView satisfaction3 = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction3 == null) {
        break missingId;
      }

      id = R.id.satisfaction_4;
      TextView satisfaction4 = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction4 == null) {
        break missingId;
      }

      id = R.id.satisfaction_5;
      TextView satisfaction5 = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction5 == null) {
        break missingId;
      }

      return new ViewCommunitySatisfactionBinding((LinearLayout) rootView, close, satisfaction1, satisfaction2, satisfaction3, satisfaction4, satisfaction5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
