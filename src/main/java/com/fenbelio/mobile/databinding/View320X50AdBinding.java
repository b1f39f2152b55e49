/*
 * Binds the 320x50 ad layout: a FrameLayout root holding a ConstraintLayout background and an
 * AspectRatioFrameLayout container. inflate creates the root, optionally attaches it, and hands it
 * to bind. bind requires both children and fails with the first missing id's resource name.
 * mainContainer is not a separate child but the root itself.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioFrameLayout;

public final class View320X50AdBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout adBackground;

  @NonNull
  public final AspectRatioFrameLayout adContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public static View320X50AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View320X50AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since attaching happens through addView
    // after inflation.
    View root = inflater.inflate(R.layout.view_320x50_ad, parent, false);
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

  private View320X50AdBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout adBackground,
      @NonNull AspectRatioFrameLayout adContainer, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adContainer = adContainer;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static View320X50AdBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the break leaves id at the id just searched. With ad_background present and
    // ad_container absent, id is R.id.ad_container and the message names it.
    missingId: {
      id = R.id.ad_background;
      ConstraintLayout adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.ad_container;
      AspectRatioFrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, before any binding
      // is built. Both rootView and mainContainer then point at this same object.
      FrameLayout mainContainer = (FrameLayout) rootView;

      return new View320X50AdBinding((FrameLayout) rootView, adBackground, adContainer,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
