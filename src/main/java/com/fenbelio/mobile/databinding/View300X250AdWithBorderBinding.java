/*
 * Binds the view_300_x_250_ad_with_border layout, whose FrameLayout root holds a plain View and an
 * AspectRatioFrameLayout. Both inflate overloads end in bind, which finds the two children, casts
 * the root and exposes it both through getRoot and as mainContainer.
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
import com.fenbelio.mobile.common.ui.view.AspectRatioFrameLayout;

public final class View300X250AdWithBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View adBackground;

  @NonNull
  public final AspectRatioFrameLayout adContainer;

  @NonNull
  public final FrameLayout mainContainer;

  private View300X250AdWithBorderBinding(@NonNull FrameLayout rootView,
      @NonNull View adBackground, @NonNull AspectRatioFrameLayout adContainer,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adContainer = adContainer;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View300X250AdWithBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View300X250AdWithBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached separately below; a parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_300_x_250_ad_with_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View300X250AdWithBorderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.ad_background;
      View adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.ad_container;
      AspectRatioFrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Same root object as getRoot; this cast follows the child lookups, so a missing child is
      // reported before a wrongly typed root fails with ClassCastException.
      FrameLayout mainContainer = (FrameLayout) rootView;

      return new View300X250AdWithBorderBinding((FrameLayout) rootView, adBackground, adContainer,
          mainContainer);
    }
    // E.g. if ad_background exists but ad_container does not, id holds R.id.ad_container and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
