/*
 * Binds the 300x250 ad layout, which is inflated straight into a caller's parent, so the parent
 * itself becomes the binding's root. bind checks for the ad border and ad container children in
 * that order and throws with the first missing id's resource name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class View300x250AdBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View adBorder;

  @NonNull
  public final ConstraintLayout adContainer;

  private View300x250AdBinding(@NonNull View rootView, @NonNull View adBorder,
      @NonNull ConstraintLayout adContainer) {
    this.rootView = rootView;
    this.adBorder = adBorder;
    this.adContainer = adContainer;
  }

  @NonNull
  public static View300x250AdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_border;
      View adBorder = ViewBindings.findChildViewById(rootView, id);
      if (adBorder == null) {
        break missingId;
      }

      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // adBorder is held as a plain View, so any view type with that id passes.
      return new View300x250AdBinding(rootView, adBorder, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static View300x250AdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's content to parent. That is why the lookup
    // runs against parent, and why getRoot() then returns that same parent rather than a new view.
    inflater.inflate(R.layout.view_300x250_ad, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
