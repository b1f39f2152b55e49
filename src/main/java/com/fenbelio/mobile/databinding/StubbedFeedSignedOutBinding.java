/*
 * Gives typed access to a signed-out layout whose LinearLayout root contains a TextView used as
 * the button. inflate creates the layout and passes the root to bind. bind looks up
 * signed_out_button and then takes the root itself as signedOutViewContainer, throwing with the id
 * if the button is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class StubbedFeedSignedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signedOutButton;

  /**
   * Equals the root, since bind fills it by casting rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout signedOutViewContainer;

  private StubbedFeedSignedOutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signedOutButton, @NonNull LinearLayout signedOutViewContainer) {
    this.rootView = rootView;
    this.signedOutButton = signedOutButton;
    this.signedOutViewContainer = signedOutViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedFeedSignedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedFeedSignedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the returned view while parent provides its layout params.
    // Adding to parent is done explicitly, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.stubbed_feed_signed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedFeedSignedOutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.signed_out_button;
      TextView signedOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signedOutButton == null) {
        break missingId;
      }

      // Reached only after the button is found, so a non-LinearLayout root that lacks the button
      // reports the missing id, not a ClassCastException.
      LinearLayout signedOutViewContainer = (LinearLayout) rootView;

      return new StubbedFeedSignedOutBinding((LinearLayout) rootView, signedOutButton,
          signedOutViewContainer);
    }
    // signed_out_button is the only id that can end up here. Its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
