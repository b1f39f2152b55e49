/*
 * Binds the view_sponsored_bar layout by finding a TextView skip_button and an AppCompatImageView
 * up_button under a given root. Unlike the detached inflate variants, inflate here adds the
 * layout's views straight into parent and then binds parent itself, so parent becomes the
 * binding's root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewSponsoredBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final AppCompatImageView upButton;

  private ViewSponsoredBarBinding(@NonNull View rootView, @NonNull TextView skipButton,
      @NonNull AppCompatImageView upButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSponsoredBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why bind runs on
    // parent rather than on the returned view.
    inflater.inflate(R.layout.view_sponsored_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSponsoredBarBinding bind(@NonNull View rootView) {
    // Reports the first missing child view by its resource name.
    int id;
    // Lookups run in order, and the first null breaks out with id set to that view. For example,
    // if skip_button is found but up_button is not, the message names up_button.
    missingId: {
      id = R.id.skip_button;
      TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.up_button;
      AppCompatImageView upButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      return new ViewSponsoredBarBinding(rootView, skipButton, upButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
